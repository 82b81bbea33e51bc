/*
 * Opens the header search box for the favorites screen: it hides the title, focuses the box and
 * asks the input method service of the fragment's activity to show the soft keyboard.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FavoriteSearchListener implements View.OnClickListener {
	final FavoritesFragment fragment;

	FavoriteSearchListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			MainActivity.hideKeyboard();
			MainActivity.searchBox.setVisibility(View.VISIBLE);
			// requestFocus in touch mode needs the view to be focusable in touch mode, which is
			// why both flags are set.
			MainActivity.searchBox.setFocusable(true);
			MainActivity.searchBox.setFocusableInTouchMode(true);
			MainActivity.headerTitle.setVisibility(View.GONE);
			MainActivity.searchBox.requestFocus();
			// getActivity returns null once the fragment is detached; the exception that follows
			// is swallowed below.
			InputMethodManager mgr = (InputMethodManager) fragment.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.showSoftInput(MainActivity.searchBox, InputMethodManager.SHOW_IMPLICIT);
		} 
		catch (Exception e) {
		}
	}
}
