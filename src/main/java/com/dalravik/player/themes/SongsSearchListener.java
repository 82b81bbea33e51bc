package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the search field and keyboard for the albums screen.
 */
class SongsSearchListener implements View.OnClickListener {
	final AlbumsFragment outer;

	SongsSearchListener(AlbumsFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		try {
			MainActivity.hideKeyboard();
			MainActivity.searchText.setVisibility(View.VISIBLE);
			MainActivity.searchText.setFocusable(true);
			MainActivity.searchText.setFocusableInTouchMode(true);
			MainActivity.titleText.setVisibility(View.GONE);
			MainActivity.searchText.requestFocus();
			// Needs an attached fragment; any failure here is swallowed silently.
			InputMethodManager mgr = (InputMethodManager) outer.c()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.showSoftInput(MainActivity.searchText, InputMethodManager.SHOW_IMPLICIT);
		} catch (Exception e) {
		}
	}
}
