package com.dalravik.player.themes;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

/**
 * Switches the shared header into search mode and opens the keyboard.
 */
class AlbumSearchClickListener implements OnClickListener {
	final AlbumSongsFragment fragment;
	AlbumSearchClickListener(AlbumSongsFragment arg1) {this.fragment = arg1;}
	@Override
	public void onClick(View v) {
		try
		{
		// Resets the header first, so the changes below start from its reset state.
		MainActivity.resetHeader();
	 	MainActivity.searchField.setVisibility(View.VISIBLE);
	 	MainActivity.searchField.setFocusable(true);
	 	MainActivity.searchField.setFocusableInTouchMode(true);
	 	MainActivity.titleText.setVisibility(View.GONE);
	 	MainActivity.searchField.requestFocus();
	    // Any exception here, including a missing context, is silently ignored.
	    InputMethodManager keyboard = (InputMethodManager)fragment.c().getSystemService(Context.INPUT_METHOD_SERVICE);
	    keyboard.showSoftInput(MainActivity.searchField, 1);
		}catch(Exception e){}
		
	}

}
