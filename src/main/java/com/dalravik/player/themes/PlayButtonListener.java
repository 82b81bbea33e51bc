package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

/**
 * Sends a PLAY action to the music service.
 */
class PlayButtonListener implements View.OnClickListener {
	final MainActivity outer;

	PlayButtonListener(MainActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		// The action string must match one the service handles, or the tap does nothing.
		outer.startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.PLAY")
				.setPackage(outer.getPackageName()));
	}
}
