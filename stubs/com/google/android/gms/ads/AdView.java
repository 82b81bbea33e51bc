/*
 * Stand-in for the ad services' SDK (banner view), so the app runs here. It is not the real
 * SDK: there is no ad service here, so the view stays empty and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the real AdView is a ViewGroup holding the ad.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads nothing: there is no ad service to ask. */
	public void loadAd(AdRequest request) {
	}
}
