/*
 * Puts MainActivity's shared header into search mode on the playlist list screen. The title is
 * hidden, and the search box is made focusable, focused and given the soft keyboard.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PlaylistSearchListener implements android.view.View.OnClickListener
{
	final PlaylistFragment owner;

	PlaylistSearchListener(PlaylistFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		try
		{
			MainActivity.hideKeyboard();
			MainActivity.searchBox.setVisibility(View.VISIBLE);
			MainActivity.searchBox.setFocusable(true);
			MainActivity.searchBox.setFocusableInTouchMode(true);
			MainActivity.headerTitle.setVisibility(View.GONE);
			MainActivity.searchBox.requestFocus();
			// If the fragment is detached, getActivity returns null; the exception is swallowed
			// and the keyboard stays closed.
			InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(MainActivity.searchBox, InputMethodManager.SHOW_IMPLICIT);
		}
		catch (Exception e)
		{
		}
		
	}
}
