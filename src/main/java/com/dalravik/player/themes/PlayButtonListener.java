/*
 * Sends the PLAY action, limited by setPackage to this app, to the music service after hiding the
 * keyboard; it changes neither the queue nor the song index.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

class PlayButtonListener implements View.OnClickListener {
	final MainActivity activity;

	PlayButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		activity.startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.PLAY")
				.setPackage(activity.getPackageName()));
	}
}
