/*
 * Saves the name typed into the add-playlist form and, on a nonzero id, moves on to the song
 * picker for that playlist. The id returned by the save is written back into the form's
 * savedPlaylistId, so a later tap passes that id to savePlaylist again. A result of zero leaves
 * the form in place and marks the name field with an error.
 */
package com.dalravik.player.themes;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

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
			MainActivity.hideKeyboard();
			PlaylistAddFragment.hideKeyboard(owner.getActivity());
			// savePlaylist receives the current savedPlaylistId as its second argument; the code
			// below treats a return of 0 as a refused name.
			owner.savedPlaylistId = owner.songDatabase.savePlaylist(owner.playlistNameInput.getText().toString(), owner.savedPlaylistId);
			if (owner.savedPlaylistId != 0)
			{
				Fragment fragment = new SelectSongsFragment();
				Bundle bundle = new Bundle();
				// The id returned by the save is passed on, so the picked songs go to this playlist.
				bundle.putString("id", owner.savedPlaylistId + "");
				bundle.putString("name", owner.playlistNameInput.getText().toString());
				// The "add" page makes the picker's Done button return to the add form instead of
				// the edit form.
				bundle.putString("page", "add");
				fragment.setArguments(bundle);
				FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
				int orientation = owner.getResources().getConfiguration().orientation;
				ft.replace(R.id.fragment, fragment);
				if (orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					ft.addToBackStack(null);
				}
				ft.commit();
			}
			else
			{
				owner.playlistNameInput.setError("Already exist");
			}
		}
		catch (Exception e)
		{
		}
		
	}
}
