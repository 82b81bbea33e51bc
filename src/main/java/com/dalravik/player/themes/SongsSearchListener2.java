package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens header search for the song list; unlike its siblings this has no try, so failures
 * propagate.
 */
class SongsSearchListener2 implements android.view.View.OnClickListener
{
	final SongListFragment owner;

	SongsSearchListener2(SongListFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		MainActivity.onUserAction();
		MainActivity.searchInput.setVisibility(View.VISIBLE);
		MainActivity.searchInput.setFocusable(true);
		MainActivity.searchInput.setFocusableInTouchMode(true);
		MainActivity.titleText.setVisibility(View.GONE);
		// Focus is requested before showing the keyboard, which needs a focused view.
		MainActivity.searchInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) owner.c().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(MainActivity.searchInput, InputMethodManager.SHOW_IMPLICIT);
	}
}
