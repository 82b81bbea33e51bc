/*
 * Shows the songs of one playlist, chosen by the "id" and "name" arguments, and takes over
 * MainActivity's shared header controls while it is on screen. On creation it loads the songs from
 * the database and shows either the list or the empty-state text. It then wires the search button,
 * search watcher, add button and option button to listeners built with this fragment.
 */
package com.dalravik.player.themes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalravik.player.themes.adapters.SongListAdapter;
import com.dalravik.player.themes.database.DatabaseAdapter;

import java.util.ArrayList;

public class PlaylistDetailFragment extends Fragment
{

	DatabaseAdapter database;
	ListView songListView;
	TextView errorText;
	String playlistId, playlistName;
	ArrayList songs = new ArrayList();
	SongListAdapter songAdapter;

	public PlaylistDetailFragment()
	{
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.songlist, container, false);
		songListView = (ListView) rootView.findViewById(R.id.song_list);
		errorText = (TextView) rootView.findViewById(R.id.txtError);
		// The header widgets are static fields of MainActivity shared by every screen, so each
		// fragment sets their visibility again; this screen shows the add button.
		MainActivity.btnSearch.setVisibility(View.VISIBLE);
		MainActivity.btnAddPlaylist.setVisibility(View.VISIBLE);
		MainActivity.searchBox.setVisibility(View.GONE);
		MainActivity.headerTitle.setVisibility(View.VISIBLE);
		try
		{

			MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
			database = new DatabaseAdapter(getActivity());
			// With no arguments, getArguments returns null and the next line throws. The exception
			// is swallowed, and the view is returned with no adapter and no listeners.
			Bundle bundle = getArguments();
			playlistId = bundle.getString("id");
			playlistName = bundle.getString("name");
			MainActivity.headerTitle.setText(playlistName);
			songs = database.getPlaylistSongs(playlistId);
			if (songs.size() > 0)
			{
				songListView.setVisibility(View.VISIBLE);
				errorText.setVisibility(View.GONE);
			}
			else
			{
				songListView.setVisibility(View.GONE);
				errorText.setVisibility(View.VISIBLE);
			}
			songAdapter = new SongListAdapter(getActivity(), R.layout.song_row, songs, "playlist", new PlaylistDetailFragment());
			songListView.setAdapter(songAdapter);
			MainActivity.btnSearch.setOnClickListener(new PlaylistDetailSearchListener(this));
			MainActivity.setSearchWatcher(new PlaylistDetailSearchWatcher(this));
			// On this screen btnAddPlaylist opens the edit screen, carrying this fragment's
			// playlistId and playlistName.
			MainActivity.btnAddPlaylist.setOnClickListener(new PlaylistEditClickListener(this));
			MainActivity.btnOption.setOnClickListener(new PlaylistDetailMenuClickListener(this));

		}
		catch (Exception e)
		{
		}
		return rootView;
	}

	
}
