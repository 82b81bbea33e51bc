/*
 * Takes the user from a playlist's detail screen to its edit screen. It passes the detail
 * fragment's playlistId and playlistName as the "id" and "name" arguments and replaces the
 * R.id.fragment container.
 */
package com.dalravik.player.themes;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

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
		// Errors are swallowed, so a failure leaves the detail screen in place.
		try
		{
			MainActivity.hideKeyboard();
			Fragment fragment = new PlaylistEditFragment();
			Bundle bundle = new Bundle();
			bundle.putString("id", owner.playlistId);
			bundle.putString("name", owner.playlistName);
			fragment.setArguments(bundle);
			FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
			// The orientation is read from the owner's configuration when the button is tapped,
			// not when the listener was built.
			int orientation = owner.getResources().getConfiguration().orientation;
			ft.replace(R.id.fragment, fragment);
			// Portrait keeps the detail screen on the back stack; landscape does
			// not.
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
