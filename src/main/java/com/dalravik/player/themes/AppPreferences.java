/*
 * Wraps the private "USER_PREFS" shared preferences with getters and setters for a repeat state, a
 * disclaimer flag and a rate count. One Editor, made in the constructor, is reused by every
 * setter, and each setter commits at once.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppPreferences {
	
	public SharedPreferences preferences;
	public Editor editor;
	
	public String repeatStateKey="repeat_state";
	public String disclaimerFlagKey="disclaimer_flag";
	
	public AppPreferences(Context context)
	{
		preferences = context.getSharedPreferences("USER_PREFS", Context.MODE_PRIVATE);
		editor=preferences.edit();
		
	}
	
	public String getDisclaimerFlag()
	{
		// The flag is stored as text, with "false" returned when nothing has been saved.
		return preferences.getString(disclaimerFlagKey, "false");
	}
	public void setRateCount(int count)
	{
		editor.putInt("rateme", count).commit();
	}
	public void setDisclaimerFlag(String flag)
	{
		editor.putString(disclaimerFlagKey, flag).commit();
	}
	public String getRepeatState()
	{
		// Returns "2" until a repeat state has been stored.
		return preferences.getString(repeatStateKey, "2");
	}
	public void setRepeatState(String state)
	{
		editor.putString(repeatStateKey, state).commit();
	}
	
	public int getRateCount()
	{
		// Returns 0 until a rate count has been stored.
		return preferences.getInt("rateme", 0);
	}
	

}
