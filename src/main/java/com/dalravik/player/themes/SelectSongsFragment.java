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
import com.dalravik.player.themes.models.SelectableSong;
import com.dalravik.player.themes.models.SongEntry;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lets the user pick library songs to add to a playlist; "page" records whether it was opened from
 * add or edit.
 */
public class SelectSongsFragment extends Fragment
{

	ListView songListView;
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
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.selectsonglist, container, false);
		database = new DatabaseAdapter(c());
		songListView = (ListView) rootView.findViewById(R.id.song_list);
		doneButton = (TextView) rootView.findViewById(R.id.btnDone);
		headerTitle = (TextView) rootView.findViewById(R.id.headetitle);
		// The in-layout title stays hidden; the shared header shows "Select Songs" instead.
		headerTitle.setVisibility(View.GONE);
		try
		{
			MainActivity.headerLayout.setVisibility(View.VISIBLE);
			MainActivity.titleText.setText("Select Songs");
			arguments = b();
			playlistId = arguments.getString("id");
			playlistName = arguments.getString("name");
			page = arguments.getString("page");
			// Songs already in the playlist are loaded so they can be left out of the choices
			// below.
			existingSongs = database.getPlaylistSongs(playlistId);
			allSongs = GlobalApplication.allSongs;
			boolean found = false;
			// Offer only the songs that are not in the playlist yet
			for (int c = 0; c < GlobalApplication.allSongs.size(); c++)
			{
				found = false;
				for (int e = 0; e < existingSongs.size(); e++)
				{
					// Membership is judged by title only, so a library song sharing a title with
					// any playlist song is hidden, even if it is a different file.
					if (((SongEntry) GlobalApplication.allSongs.get(c)).getTitle().equals(((SongEntry) existingSongs.get(e)).getTitle()))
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
					// Each choice starts unselected; Done adds only those the user ticks.
					selectableSongs.add(new SelectableSong(GlobalApplication.getSong(c).getId(), GlobalApplication.getSong(c).getAlbumId(), GlobalApplication.getSong(c).getArtist(), GlobalApplication.getSong(c).getTitle(), GlobalApplication.getSong(c).getPath(), GlobalApplication.getSong(c).getDuration(),
							GlobalApplication.getSong(c).getSize(), GlobalApplication.getSong(c).getArtUri(), false));
				}
			}
			// Choices are ordered by title, case-sensitive, so uppercase titles sort before
			// lowercase.
			Collections.sort(selectableSongs, new SongTitleComparator(this));
			Log.e("TAG", "Size after: " + selectableSongs.size());
			adapter = new SongSelectionAdapter(this, c(), R.layout.song_selection_row, selectableSongs);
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
