/*
 * Handles the disclaimer's accept button by storing the accepted flag, then moving on to the
 * Splash screen.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

class AcceptClickListener implements View.OnClickListener {
	final Disclaimer disclaimer;

	AcceptClickListener(Disclaimer disclaimer) {
		this.disclaimer = disclaimer;
	}

	@Override
	public void onClick(View view) {

		disclaimer.prefs.setDisclaimerFlag("true");

		Intent intent = new Intent(disclaimer, Splash.class);
		disclaimer.startActivity(intent);

		// Finishing the disclaimer removes it from the back stack, so Back from Splash does not
		// return here.
		disclaimer.finish();
	}
}
