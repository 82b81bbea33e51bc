package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Switches the shared header from its title to the search field and asks the soft keyboard to
 * open.
 */
class SearchClickListener implements android.view.View.OnClickListener
{
	final PlaylistFragment owner;

	SearchClickListener(PlaylistFragment owner)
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
			// Focus must be taken before showSoftInput, which only acts on the focused view.
			MainActivity.searchInput.requestFocus();
			InputMethodManager imm = (InputMethodManager) owner.c().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(MainActivity.searchInput, InputMethodManager.SHOW_IMPLICIT);
		}
		catch (Exception e)
		{
		}
		
	}
}
