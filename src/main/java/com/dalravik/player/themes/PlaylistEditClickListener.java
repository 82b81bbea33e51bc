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
			MainActivity.hideKeyboard();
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
			fragment.setArguments(bundle);
			fm = owner.getFragmentManager();
			ft = fm .beginTransaction();
			resources = owner.getResources();
			config = resources.getConfiguration();
			mCurrentOrientation = config.orientation;
			ft.replace(R.id.fragment, fragment);
			// Portrait (orientation 1) keeps the detail screen on the back stack; landscape does
			// not.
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
