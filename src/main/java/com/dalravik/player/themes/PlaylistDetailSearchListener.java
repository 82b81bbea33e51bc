/*
 * Puts MainActivity's shared header into search mode on the playlist detail screen. The title is
 * hidden, the search box is shown and focused, and the soft keyboard is asked to open for it.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PlaylistDetailSearchListener implements android.view.View.OnClickListener
{

	final PlaylistDetailFragment owner;

	PlaylistDetailSearchListener(PlaylistDetailFragment owner)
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
			// Focusability is set first, because a view that cannot take focus ignores
			// requestFocus.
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
