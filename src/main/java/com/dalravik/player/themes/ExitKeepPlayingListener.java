/*
 * Closes the exit dialog, stores a rate count of 1 (where ExitConfirmListener stores 0) and
 * finishes the main activity. No stop action is sent to the music service here.
 */
package com.dalravik.player.themes;

import android.app.Dialog;
import android.view.View;

class ExitKeepPlayingListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;

	ExitKeepPlayingListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.prefs.setRateCount(1);
		activity.finish();
	}
}
