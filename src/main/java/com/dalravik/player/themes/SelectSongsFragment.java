/*
 * Builds the song picker for one playlist. It loads the playlist's current songs, walks the global
 * song library, and offers as unselected rows only the library songs whose file path is not yet in
 * the playlist, sorted by title. The "id", "name" and "page" arguments are kept in fields that
 * SelectSongsDoneListener reads together with adapter and database.
 */
package com.dalravik.player.themes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.SelectableSong;
import com.dalravik.player.themes.model.SongEntry;

import java.util.ArrayList;
import java.util.Collections;

public class SelectSongsFragment extends Fragment
{

	ListView songListView;
	/**
	 * This list is filled in onCreateView; a second call on the same instance adds to the rows
	 * already there.
	 */
	ArrayList selectableSongs = new ArrayList();
	ArrayList existingSongs = new ArrayList();
	ArrayList allSongs = new ArrayList();
	SongSelectionAdapter adapter;
	DatabaseAdapter database;
	String playlistId, playlistName, page;
	Bundle arguments = null;
	TextView doneButton, headerTitle;

	public SelectSongsFragment()
	{
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.selectsonglist, container, false);
		database = new DatabaseAdapter(getActivity());
		songListView = (ListView) rootView.findViewById(R.id.song_list);
		doneButton = (TextView) rootView.findViewById(R.id.btnDone);
		headerTitle = (TextView) rootView.findViewById(R.id.headetitle);
		headerTitle.setVisibility(View.GONE);
		try
		{
			MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
			MainActivity.headerTitle.setText("Select Songs");
			arguments = getArguments();
			playlistId = arguments.getString("id");
			playlistName = arguments.getString("name");
			page = arguments.getString("page");
			// Null arguments throw at the first getString. The swallowed exception leaves the list
			// with no adapter and the Done button with no listener.
			existingSongs = database.getPlaylistSongs(playlistId);
			allSongs = GlobalApplication.songLibrary;
			boolean found = false;
			// Offer only the songs that are not in the playlist yet
			for (int c = 0; c < GlobalApplication.songLibrary.size(); c++)
			{
				// Example: library paths a, b, c against a playlist holding b give rows for a and
				// c. An empty playlist lets every library song through.
				found = false;
				for (int e = 0; e < existingSongs.size(); e++)
				{
					// Membership is judged by file, so a different song sharing a title is offered.
					if (((SongEntry) GlobalApplication.songLibrary.get(c)).getPath().equals(((SongEntry) existingSongs.get(e)).getPath()))
					{
						found = true;
						break;
					}
					else
					{
						found = false;
					}
				}
				if (!found)
				{
					// Each field is copied from GlobalApplication.getLibrarySong(c), and the
					// trailing false starts the row unselected.
					selectableSongs.add(new SelectableSong(GlobalApplication.getLibrarySong(c).getArtist(), GlobalApplication.getLibrarySong(c).getBitmap(), GlobalApplication.getLibrarySong(c).getAlbum(), GlobalApplication.getLibrarySong(c).getTitle(), GlobalApplication.getLibrarySong(c).getPath(), GlobalApplication.getLibrarySong(c).getAlbumId(),
							GlobalApplication.getLibrarySong(c).getDuration(), GlobalApplication.getLibrarySong(c).getAlbumArtUri(), false));
				}
			}
			// String.compareTo makes the order case-sensitive, with uppercase before lowercase.
			Collections.sort(selectableSongs, new SongTitleComparator(this));
			Log.e("TAG", "Size after: " + selectableSongs.size());
			adapter = new SongSelectionAdapter(this, getActivity(), R.layout.song_selection_row, selectableSongs);
			songListView.setAdapter(adapter);
			songListView.setOnItemClickListener(new SelectSongItemClickListener(this));

			doneButton.setOnClickListener(new SelectSongsDoneListener(this));

		}
		catch (Exception e)
		{
		}
		return rootView;
	}

	
}
