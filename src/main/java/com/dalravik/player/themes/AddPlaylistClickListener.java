package com.dalravik.player.themes;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Opens the add playlist screen with id "0" and an empty name, which marks a new playlist rather
 * than an existing one.
 */
class AddPlaylistClickListener implements android.view.View.OnClickListener
{
	final PlaylistFragment owner;

	AddPlaylistClickListener(PlaylistFragment owner)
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
			Fragment fragment = new PlaylistAddFragment();
			bundle = new Bundle();
			bundle.putString("id", "0");
			bundle.putString("name", "");
			fragment.b(bundle);
			fm = owner.e();
			ft = fm.a();
			resources = owner.d();
			config = resources.getConfiguration();
			mCurrentOrientation = config.orientation;
			ft.a(R.id.fragment, fragment);
			// Only portrait (orientation 1) records the change on the back stack.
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
