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
			MainActivity.hideKeyboard();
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
			fragment.setArguments(bundle);
			fm = owner.getFragmentManager();
			ft = fm.beginTransaction();
			resources = owner.getResources();
			config = resources.getConfiguration();
			mCurrentOrientation = config.orientation;
			ft.replace(R.id.fragment, fragment);
			// Only portrait (orientation 1) records the change on the back stack.
			if (mCurrentOrientation == 1)
			{
				ft.addToBackStack(null);
			}
			ft.commit();
		}
		catch (Exception e)
		{
		}

	}
}
