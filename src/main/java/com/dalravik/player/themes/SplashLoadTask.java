/*
 * Refreshes the library at splash time. onPreExecute empties the stored songs and the in-memory
 * list on the UI thread. doInBackground runs Splash.scanSongs and turns any exception into false.
 * onPostExecute reloads GlobalApplication.songLibrary from Splash.songDatabase, opens MainActivity
 * and finishes the splash screen.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

class SplashLoadTask extends AsyncTask<Void, Void, Boolean>
{
	final Splash splash;
	private Context context;
	public SplashLoadTask(Splash splash,Context context) 
	{
		 this.splash=splash;
		 this.context=context;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) 
	{
		boolean result=true;
		try
        {
           Splash.scanSongs();
		}
        catch(Exception e)
        {
        	result=false;
        }
        return result;
	}
	
	@Override
	protected void onPostExecute(Boolean result) 
	{
		
		 GlobalApplication.songLibrary.addAll(Splash.songDatabase.getAllSongs());
		 
		 
		 Intent intent=new Intent(splash,MainActivity.class);
		 splash.startActivity(intent);
		 splash.finish();
	}
	
	@Override
	protected void onPreExecute() 
	{
		Splash.songDatabase.clearAllSongs();
		GlobalApplication.songLibrary.clear();
		super.onPreExecute();
	}


}
