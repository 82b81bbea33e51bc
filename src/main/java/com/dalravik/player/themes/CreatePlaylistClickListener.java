package com.dalravik.player.themes;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Saves the new playlist name and, on success, moves to song selection for it.
 */
class CreatePlaylistClickListener implements android.view.View.OnClickListener
{
	final PlaylistAddFragment owner;

	CreatePlaylistClickListener(PlaylistAddFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			MainActivity.onUserAction();
			// The keyboard is hidden before saving so it does not stay over the next screen.
			PlaylistAddFragment.hideKeyboard((Context) owner.c());
			owner.position = owner.songDatabase.savePlaylist(owner.playlistNameInput.getText().toString(), owner.position);
			// A result of 0 means the save failed, which is reported as a duplicate name.
			if (owner.position != 0)
			{
				Bundle bundle;
				FragmentManager fm;
				int mCurrentOrientation;
				FragmentTransaction ft;
				Resources resources;
				Configuration config;
				Fragment fragment = new SelectSongsFragment();
				bundle = new Bundle();
				// The id passed on is playlistId, not the value returned by the save.
				bundle.putString("id", owner.playlistId + "");
				bundle.putString("name", owner.playlistNameInput.getText().toString());
				bundle.putString("page", "add");
				fragment.b(bundle);
				fm = owner.e();
				ft = fm.a();
				resources = owner.d();
				config = resources.getConfiguration();
				mCurrentOrientation = config.orientation;
				ft.a(R.id.fragment, fragment);
				if (mCurrentOrientation == 1)
				{
					ft.a((String) null);
				}
				ft.a();
			}
			else
			{
				// The error is shown on the name field and the user stays on this screen.
				owner.playlistNameInput.setError("Already exist");
			}
		}
		catch (Exception e)
		{
		}
		
	}
}
