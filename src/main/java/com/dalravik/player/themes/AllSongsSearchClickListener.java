/*
 * Switches the shared header into search mode for the all songs screen. It shows the search box
 * and makes it focusable, hides the title, moves focus to the box and asks the input method to
 * show the keyboard. An exception at any step is dropped.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class AllSongsSearchClickListener implements OnClickListener {
	final AllSongsFragment fragment;
	AllSongsSearchClickListener(AllSongsFragment fragment) {this.fragment = fragment;}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		try
		{
		MainActivity.hideKeyboard();
	 	MainActivity.searchBox.setVisibility(View.VISIBLE);
	 	MainActivity.searchBox.setFocusable(true);
	 	MainActivity.searchBox.setFocusableInTouchMode(true);
	 	MainActivity.headerTitle.setVisibility(View.GONE);
	 	// The keyboard can only be shown for a focused view, so focus comes before showSoftInput.
	 	MainActivity.searchBox.requestFocus();
	    InputMethodManager keyboard = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    keyboard.showSoftInput(MainActivity.searchBox, InputMethodManager.SHOW_IMPLICIT);
		}catch(Exception e){}

	}

}
