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
	final MainActivity outer;
	private final Dialog dialog;

	RateMeClickListener(MainActivity outer, Dialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Uri uri = Uri.parse("market://details?id=" + outer.getPackageName());
		outer.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		outer.prefs.setRateCount(1);
		outer.finish();
	}
}
