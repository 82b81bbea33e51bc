/*
 * Puts MainActivity's shared header into search mode on the song list screen. The title is hidden,
 * and the search box is made focusable, focused and given the soft keyboard.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SongListSearchListener implements android.view.View.OnClickListener
{
	final SongListFragment owner;

	SongListSearchListener(SongListFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		MainActivity.hideKeyboard();
		MainActivity.searchBox.setVisibility(View.VISIBLE);
		MainActivity.searchBox.setFocusable(true);
		MainActivity.searchBox.setFocusableInTouchMode(true);
		MainActivity.headerTitle.setVisibility(View.GONE);
		MainActivity.searchBox.requestFocus();
		// No try block wraps this method, so a detached fragment's null activity throws out of
		// onClick.
		InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(MainActivity.searchBox, InputMethodManager.SHOW_IMPLICIT);
	}
}
