/*
 * Opens the playlist-creation form when the add button on the playlist list is tapped, putting it
 * in the R.id.fragment container in place of the current screen. The form receives the id "0" and
 * an empty name as its arguments.
 */
package com.dalravik.player.themes;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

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
		// Any failure is swallowed, such as a null fragment manager after the owner is detached,
		// and the tap then does nothing.
		try
		{
			MainActivity.hideKeyboard();
			Fragment fragment = new PlaylistAddFragment();
			Bundle bundle = new Bundle();
			bundle.putString("id", "0");
			bundle.putString("name", "");
			fragment.setArguments(bundle);
			FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
			int orientation = owner.getResources().getConfiguration().orientation;
			ft.replace(R.id.fragment, fragment);
			// Only portrait records the change on the back stack.
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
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
