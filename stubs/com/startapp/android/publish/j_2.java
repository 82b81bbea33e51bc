/*
 * Stand-in for the ad services' SDK (interstitial ad), so the app runs here. It is not the real
 * SDK: there is no ad service here, so no ad ever loads or shows.
 */
package com.startapp.android.publish;

import android.content.Context;

public class j_2 extends a_2 {

	public j_2(Context context) {
	}

	/** Loads an ad; there is none to load here, so the listener hears of the failure. */
	public void a(f_2 listener) {
		listener.b(this);
	}

	/** Shows the loaded ad; nothing is loaded, so nothing shows. */
	public boolean e() {
		return false;
	}
}
