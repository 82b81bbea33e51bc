/*
 * Stand-in for the ad services' SDK (ad request), so the app runs here. It is not the real
 * SDK: a request carries nothing, as no ad service is asked.
 */
package com.google.android.gms.ads;

public class AdRequest {

	AdRequest() {
	}

	public static class Builder {

		/**
		 * Builds an empty request; the real Builder also takes targeting options.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
