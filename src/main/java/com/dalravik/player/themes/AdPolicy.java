package com.dalravik.player.themes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ads can only load over a connection, so they are allowed only while the device has a
 * connected network. Needs the ACCESS_NETWORK_STATE permission.
 */
public class AdPolicy {

	private Context context;

	public AdPolicy(Context context)
	{
		// The context is kept for the object's lifetime, and each check queries the connectivity
		// service again.
		this.context = context;
	}

	public boolean shouldShowAds()
	{
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and that counts as no ads.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
