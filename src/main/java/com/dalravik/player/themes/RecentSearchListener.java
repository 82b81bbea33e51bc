package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens header search on the recent songs screen.
 */
class RecentSearchListener implements android.view.View.OnClickListener
{
	final RecentPlaylistFragment owner;

	RecentSearchListener(RecentPlaylistFragment owner)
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
			// The view must hold focus before the keyboard request has effect.
			MainActivity.searchInput.requestFocus();
			InputMethodManager imm = (InputMethodManager) owner.c().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(MainActivity.searchInput, InputMethodManager.SHOW_IMPLICIT);
		}
		catch (Exception e)
		{
		}
		
	}
}
