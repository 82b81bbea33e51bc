/*
 * Hides the keyboard and asks the main activity to swap in a new NowPlayingFragment on each tap.
 */
package com.dalravik.player.themes;

import android.view.View;

/**
 * Opens the now playing screen.
 */
class OpenNowPlayingListener implements View.OnClickListener {
	final MainActivity activity;

	OpenNowPlayingListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		activity.replaceFragment(new NowPlayingFragment());
	}
}
