package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AlbumSearchListener implements View.OnClickListener {
	final AlbumDetailFragment outer;

	AlbumSearchListener(AlbumDetailFragment outer) {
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
			InputMethodManager mgr = (InputMethodManager) outer.c()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.showSoftInput(MainActivity.searchText, InputMethodManager.SHOW_IMPLICIT);
		} catch (Exception e) {
		}
	}
}
