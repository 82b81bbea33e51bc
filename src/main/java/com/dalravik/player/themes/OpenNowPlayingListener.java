package com.dalravik.player.themes;

import android.view.View;

/**
 * Opens the now playing screen.
 */
class OpenNowPlayingListener implements View.OnClickListener {
	final MainActivity outer;

	OpenNowPlayingListener(MainActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		// Hides the keyboard first so it does not cover the screen being opened.
		outer.replaceFragment(new NowPlayingFragment());
	}
}
