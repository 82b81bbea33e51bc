/*
 * Hides the keyboard and sends the SKIP action to the music service, scoped to this app's package
 * through setPackage.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

class SkipButtonListener implements View.OnClickListener {
	final MainActivity activity;

	SkipButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		activity.startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.SKIP")
				.setPackage(activity.getPackageName()));	
	}
}
