package com.dalravik.player.themes;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Opens the edit screen for the playlist currently shown, passing its id and name on.
 */
class PlaylistEditClickListener implements android.view.View.OnClickListener
{
	final PlaylistDetailFragment owner;

	PlaylistEditClickListener(PlaylistDetailFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		try
		{
			MainActivity.onUserAction();
			Bundle bundle;
			FragmentManager fm;
			int mCurrentOrientation;
			FragmentTransaction ft;
			Resources resources;
			Configuration config;
			Fragment fragment = new PlaylistEditFragment();
			bundle = new Bundle();
			bundle.putString("id", owner.playlistId);
			bundle.putString("name", owner.playlistName);
			fragment.b(bundle);
			fm = owner.e();
			ft = fm .a();
			resources = owner.d();
			config = resources.getConfiguration();
			mCurrentOrientation = config.orientation;
			ft.a(R.id.fragment, fragment);
			// Portrait (orientation 1) keeps the detail screen on the back stack; landscape does
			// not.
			if (mCurrentOrientation == 1)
			{
				ft.a((String) null);
			}
			ft.a();
		}
		catch (Exception e)
		{
		}
		
	}
}
