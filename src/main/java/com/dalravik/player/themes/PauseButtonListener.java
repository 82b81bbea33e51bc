/*
 * Sends the PAUSE action to the music service after hiding the keyboard, with setPackage limiting
 * the implicit intent to this app's own service.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

class PauseButtonListener implements View.OnClickListener {
	final MainActivity activity;

	PauseButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		activity.startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.PAUSE")
				.setPackage(activity.getPackageName()));
	}
}
