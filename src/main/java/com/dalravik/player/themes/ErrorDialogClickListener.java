/*
 * Handles the OK button of the disclaimer's error dialog; the click does no work, so it only
 * closes the dialog.
 */
package com.dalravik.player.themes;

import android.content.DialogInterface;

class ErrorDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final DisclaimerWebViewClient webViewClient;

	ErrorDialogClickListener(DisclaimerWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
