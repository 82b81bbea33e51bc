package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the search field in the header for the playlist detail screen.
 */
class PlaylistSearchListener implements android.view.View.OnClickListener
{

	final PlaylistDetailFragment owner;

	PlaylistSearchListener(PlaylistDetailFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			MainActivity.onUserAction();
			MainActivity.searchInput.setVisibility(View.VISIBLE);
			MainActivity.searchInput.setFocusable(true);
			MainActivity.searchInput.setFocusableInTouchMode(true);
			MainActivity.titleText.setVisibility(View.GONE);
			// Focus comes first, since the keyboard is only shown for the focused view.
			MainActivity.searchInput.requestFocus();
			InputMethodManager imm = (InputMethodManager) owner.c().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(MainActivity.searchInput, InputMethodManager.SHOW_IMPLICIT);
		}
		catch (Exception e)
		{
		}

	}
}
