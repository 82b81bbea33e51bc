/*
 * Shows the terms screen: fixed disclaimer text in a TextView, the privacy policy page in a
 * WebView, and agree and exit buttons whose listeners receive this activity. A "Loading..."
 * progress dialog opens just before the page load starts, and the WebView client is given the
 * activity together with an AlertDialog it can use.
 */
package com.dalravik.player.themes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class Disclaimer extends Activity {

	Button btnAgree, btnExit;
	TextView descText;
	ProgressDialog loadingDialog;
	AppPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView adds content, or the
		// framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.disclaimer);
		prefs = new AppPreferences(this);

		btnAgree = (Button) findViewById(R.id.btnAgree);
		btnExit = (Button) findViewById(R.id.btnExit);
		descText = (TextView) findViewById(R.id.textDesc);

		descText.setText("We provides you better quality data which are actually design and developed by us. Contents which are provided by us are stored somewhere on internet.\n\n"
				+ "We does NOT carry ANY responsibility for them. The content in this app is determined entirely by us. we makes those files available on the internet and those files are solely responsible for such content.\n\n"
				+ "We expects all who use the internet to abide by all laws, including all COPYRIGHT and other intellectual property laws. This app will not accessible without internet connection. This app contains Advertisements.");

		WebView webView = (WebView) findViewById(R.id.webView);
		// JavaScript is switched on so scripts in the loaded policy page can run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// Shown before loadUrl, so the dialog is already up while the page loads.
		this.loadingDialog = ProgressDialog.show(this, "Privacy Policy",
				"Loading...");

		webView.setWebViewClient(new DisclaimerWebViewClient(this, alertDialog));
		webView.loadUrl("http://privacy.example/privacy.html");

		btnAgree.setOnClickListener(new AcceptClickListener(this));
		btnExit.setOnClickListener(new DeclineClickListener(this));
	}

}
