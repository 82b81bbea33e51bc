package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

/**
 * Sends a REWIND action to the music service.
 */
class RewindButtonListener implements View.OnClickListener {
	final MainActivity outer;

	RewindButtonListener(MainActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		MainActivity.hideKeyboard();
		// Rewind behaviour is decided entirely by how the service handles this action.
		outer.startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.REWIND")
				.setPackage(outer.getPackageName()));
	}
}
