package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

/**
 * Sends a PAUSE action to the music service.
 */
class PauseButtonListener implements View.OnClickListener {
	final MainActivity outer;

	PauseButtonListener(MainActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		// The action string must match a case the service handles.
		outer.startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.PAUSE")
				.setPackage(outer.getPackageName()));
	}
}
