package com.dalravik.player.themes;

import android.view.View;

/**
 * Despite its name, this opens the now playing screen.
 */
class OpenPlaylistsListener implements View.OnClickListener {
	final MainActivity outer;

	OpenPlaylistsListener(MainActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		// Hides the keyboard first so it does not cover the screen being opened.
		outer.replaceFragment(new NowPlayingFragment());
	}
}
