/*
 * Stand-in for the ad services' SDK (interstitial SDK setup), so the app runs here. It is not
 * the real SDK: there is no ad service here, so setup does nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class o {

	/** SDK setup with the developer and app ids; nothing to set up here. */
	public static void a(Context context, String devId, String appId, boolean enabled) {
	}
}
