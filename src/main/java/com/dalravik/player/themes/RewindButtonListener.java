/*
 * Hides the keyboard and sends the REWIND action to the music service, with setPackage keeping the
 * implicit intent inside this app.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

class RewindButtonListener implements View.OnClickListener {
	final MainActivity activity;

	RewindButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		activity.startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.REWIND")
				.setPackage(activity.getPackageName()));
	}
}
