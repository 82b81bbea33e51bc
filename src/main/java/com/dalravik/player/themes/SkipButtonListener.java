package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

/**
 * Sends a SKIP action to the music service.
 */
class SkipButtonListener implements View.OnClickListener {
	final MainActivity outer;

	SkipButtonListener(MainActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		// What counts as the next track is decided by the service.
		outer.startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.SKIP")
				.setPackage(outer.getPackageName()));	
	}
}
