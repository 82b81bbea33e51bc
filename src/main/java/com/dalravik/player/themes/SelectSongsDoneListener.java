/*
 * Finishes the song picker. Every row marked selected in the adapter's list is written to the
 * playlist in the database, and then the container goes back to the add or edit form, depending on
 * the picker's page argument. The form receives the same playlist id and name that the picker was
 * opened with.
 */
package com.dalravik.player.themes;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalravik.player.themes.model.SelectableSong;

import java.util.ArrayList;

class SelectSongsDoneListener implements android.view.View.OnClickListener
{
	final SelectSongsFragment owner;

	SelectSongsDoneListener(SelectSongsFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		try
		{
			MainActivity.hideKeyboard();
			ArrayList songs = owner.adapter.songs;
			for (int c = 0; c < songs.size(); c++)
			{
				SelectableSong song = (SelectableSong) songs.get(c);
				if (song.isSelected())
				{
					// Album id, duration and art URI are passed as strings. A null art URI throws
					// here, and the catch then skips both the rest of the inserts and the
					// navigation.
					owner.database.addSongToPlaylist(owner.playlistId, song.getArtist(), song.getAlbum(), song.getTitle(), song.getPath(), song.getAlbumId() + "", song.getDuration() + "", song.getAlbumArtUri().toString());
				}
			}
			Fragment fragment;
			// Any page other than "add", in any letter case, leads to the edit form; a null page
			// throws and the exception is swallowed.
			if(owner.page.equalsIgnoreCase("add"))
			{
				fragment = new PlaylistAddFragment();
			}
			else
			{
				fragment = new PlaylistEditFragment();
			}
			
			Bundle bundle = new Bundle();
			bundle.putString("id", owner.playlistId + "");
			bundle.putString("name", owner.playlistName);
			fragment.setArguments(bundle);
			FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
			int orientation = owner.getResources().getConfiguration().orientation;
			ft.replace(R.id.fragment, fragment);
			// Portrait adds a back stack entry for the picker.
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
