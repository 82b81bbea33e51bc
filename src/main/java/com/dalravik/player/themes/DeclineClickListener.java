/*
 * Closes the disclaimer screen without recording acceptance when the decline button is pressed.
 */
package com.dalravik.player.themes;

import android.view.View;

class DeclineClickListener implements View.OnClickListener {
	final Disclaimer disclaimer;

	DeclineClickListener(Disclaimer disclaimer) {
		this.disclaimer = disclaimer;
	}

	@Override
	public void onClick(View view) {
		disclaimer.finish();
	}
}
