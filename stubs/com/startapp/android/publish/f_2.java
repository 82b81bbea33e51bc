/*
 * Stand-in for the ad services' SDK (ad load listener), so the app runs here. It is not the
 * real SDK.
 */
package com.startapp.android.publish;

public interface f_2 {

	/** The ad was received. */
	void a(a_2 ad);

	/** The ad failed to load. */
	void b(a_2 ad);
}
