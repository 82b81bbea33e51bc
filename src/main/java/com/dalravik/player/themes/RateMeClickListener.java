package com.dalravik.player.themes;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Rate button: opens the app's store page, stores a rate count of 1 so the dialog is not shown
 * again, and closes.
 */
class RateMeClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;

	RateMeClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before finish so its window is not left attached to a finishing
		// activity.
		dialog.dismiss();
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		// This throws ActivityNotFoundException when no app handles market URIs. Nothing here
		// catches it, so the rate count is not stored.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		activity.prefs.setRateCount(1);
		activity.finish();
	}
}
