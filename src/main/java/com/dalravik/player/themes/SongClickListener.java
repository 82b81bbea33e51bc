/*
 * Handles a tap on a row of the playlist list, and the owner's saved arguments decide which of two
 * things it does. When the boolean "playlist" is true, the first song in
 * GlobalApplication.savedSongs is added to the tapped playlist, and a toast appears only when the
 * status is 1. Otherwise the tapped playlist's detail screen replaces the container and receives
 * its id and name.
 */
package com.dalravik.player.themes;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalravik.player.themes.model.PlaylistEntry;
import com.dalravik.player.themes.model.SongEntry;

class SongClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final PlaylistFragment owner;

	SongClickListener(PlaylistFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		try
		{
			MainActivity.hideKeyboard();
			boolean isPlaylist = false;
			if (owner.savedArgs != null)
			{
				// getBoolean gives false when the key is missing, so the tap then opens the
				// playlist.
				isPlaylist = owner.savedArgs.getBoolean("playlist");
			}
			if (isPlaylist)
			{
				// position indexes owner.playlists directly, so the rows must follow that list's
				// order. An empty savedSongs throws, and the exception is swallowed with no
				// message.
				long status = owner.playlistStore.addSongToPlaylist(((PlaylistEntry) owner.playlists.get(position)).getId(), ((SongEntry) GlobalApplication.savedSongs.get(0)).getArtist(), ((SongEntry) GlobalApplication.savedSongs.get(0)).getAlbum(), ((SongEntry) GlobalApplication.savedSongs.get(0)).getTitle(),
						((SongEntry) GlobalApplication.savedSongs.get(0)).getPath(), ((SongEntry) GlobalApplication.savedSongs.get(0)).getAlbumId() + "", ((SongEntry) GlobalApplication.savedSongs.get(0)).getDuration() + "", ((SongEntry) GlobalApplication.savedSongs.get(0)).getAlbumArtUri().toString());
				if (status == 1)
				{
					Toast.makeText(owner.getActivity(), "Song added to playlist...", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Fragment fragment = new PlaylistDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putString("id", ((PlaylistEntry) owner.playlists.get(position)).getId());
				bundle.putString("name", ((PlaylistEntry) owner.playlists.get(position)).getName());
				fragment.setArguments(bundle);
				FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
				int orientation = owner.getResources().getConfiguration().orientation;
				ft.replace(R.id.fragment, fragment);
				// Portrait adds a back stack entry so Back returns to the playlist
				// list.
				if (orientation == Configuration.ORIENTATION_PORTRAIT)
				{
					ft.addToBackStack(null);
				}
				ft.commit();
			}
		}
		catch (Exception e)
		{
		}

	}
}
