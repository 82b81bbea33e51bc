package com.dalravik.player.themes;

import com.startapp.android.publish.f_2;

/**
 * Hears how the playlist screen's interstitial loads; once an ad is received it shows the shared ad
 * of PlaylistFragment.
 */
class AdLoadListener implements f_2
{

	AdLoadListener()
	{
	}

	@Override
	public void a(com.startapp.android.publish.a_2 ad)
	{
		// The static field is read when the callback fires, so it uses whatever ad object
		// PlaylistFragment holds at that moment.
		PlaylistFragment.startAppAd.e();
	}

	@Override
	public void b(com.startapp.android.publish.a_2 ad)
	{
	}
}
