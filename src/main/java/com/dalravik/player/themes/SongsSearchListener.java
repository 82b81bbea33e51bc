/*
 * Switches the header to search mode for the albums screen: the title is hidden, and the search
 * box is shown, made focusable, focused and offered the soft keyboard.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SongsSearchListener implements View.OnClickListener {
	final AlbumsFragment fragment;

	SongsSearchListener(AlbumsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			MainActivity.hideKeyboard();
			MainActivity.searchBox.setVisibility(View.VISIBLE);
			MainActivity.searchBox.setFocusable(true);
			MainActivity.searchBox.setFocusableInTouchMode(true);
			MainActivity.headerTitle.setVisibility(View.GONE);
			// requestFocus relies on the focusable flags set just above; without them it fails in
			// touch mode.
			MainActivity.searchBox.requestFocus();
			InputMethodManager mgr = (InputMethodManager) fragment.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.showSoftInput(MainActivity.searchBox, InputMethodManager.SHOW_IMPLICIT);
		} catch (Exception e) {
		}
	}
}
