/*
 * Closes the exit dialog, stores a rate count of 0 and finishes the main activity;
 * ExitKeepPlayingListener does the same but stores 1.
 */
package com.dalravik.player.themes;

import android.app.Dialog;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;

	ExitConfirmListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before finish so its window is not left attached to a finishing
		// activity.
		dialog.dismiss();
		activity.prefs.setRateCount(0);
		activity.finish();
	}
}
