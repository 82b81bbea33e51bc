/*
 * Drives the disclaimer's WebView. It hides the screen's loading dialog once a page finishes, and
 * reports load errors with a toast and an error dialog. Links that are clicked load inside the
 * same WebView.
 */
package com.dalravik.player.themes;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class DisclaimerWebViewClient extends WebViewClient {
	final Disclaimer disclaimer;
	private final AlertDialog errorDialog;

	DisclaimerWebViewClient(Disclaimer disclaimer, AlertDialog errorDialog) {
		this.disclaimer = disclaimer;
		this.errorDialog = errorDialog;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i("Main", "Finished loading URL: " + url);

		// The check lets later page loads finish without calling dismiss again on a dialog already
		// closed.
		if (disclaimer.loadingDialog.isShowing()) {
			disclaimer.loadingDialog.dismiss();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.e("Main", "Error: " + description);
		Toast.makeText(disclaimer, "Oh no! " + description, Toast.LENGTH_SHORT).show();

		// The one dialog given to the constructor is filled in again on each error.
		errorDialog.setTitle("Error");
		errorDialog.setMessage(description);
		errorDialog.setButton("OK", new ErrorDialogClickListener(this));
		errorDialog.show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("Main", "Processing webview url click...");
		view.loadUrl(url);
		// Returning true marks the URL as handled here, after it has been loaded into this view.
		return true;
	}

}
