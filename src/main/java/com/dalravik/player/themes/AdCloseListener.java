package com.dalravik.player.themes;

import com.startapp.android.publish.f_2;

/**
 * Ad listener; on the first callback it calls getFragmentManager() on the shared ad in PlaylistFragment.
 */
class AdCloseListener implements f_2
{

	AdCloseListener()
	{
	}

	@Override
	public void a(com.startapp.android.publish.a_2 arg0)
	{
		PlaylistFragment.startAppAd.e();
	}

	@Override
	public void b(com.startapp.android.publish.a_2 arg0)
	{
	}
}
