/*
 * Shows the songs returned by the database's getRecent in the shared song list layout. It sets
 * MainActivity's static header for this screen: search visible, add button hidden, title "Recent
 * PlayList". The search button, search watcher and option button are wired to listeners built with
 * this fragment. Any failure in the try block is swallowed and leaves a list with no adapter.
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

@SuppressLint("NewApi")
public class RecentPlaylistFragment extends Fragment
{

	DatabaseAdapter database;
	ListView songListView;
	ArrayList recentSongs = new ArrayList();
	SongListAdapter songAdapter;
	TextView errorView;
	public RecentPlaylistFragment()
	{
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.songlist, container, false);
		songListView = (ListView) rootView.findViewById(R.id.song_list);
		errorView = (TextView) rootView.findViewById(R.id.txtError);
		MainActivity.btnSearch.setVisibility(View.VISIBLE);
		// The add button belongs to the shared header, so it has to be hidden here or it would
		// keep the state set by the previous screen.
		MainActivity.btnAddPlaylist.setVisibility(View.GONE);
		MainActivity.searchBox.setVisibility(View.GONE);
		MainActivity.headerTitle.setVisibility(View.VISIBLE);
		try
		{

			MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
			MainActivity.headerTitle.setText("Recent PlayList");

			database = new DatabaseAdapter(getActivity());
			recentSongs = database.getRecent();
			// Whichever branch runs, the adapter is still created and attached below, even for an
			// empty result.
			if (recentSongs.size() > 0)
			{
				songListView.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
			}
			else
			{
				songListView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
			}
			// The adapter receives the "recent" mode string and a new RecentPlaylistFragment, not
			// this instance.
			songAdapter = new SongListAdapter(getActivity(), R.layout.song_row, recentSongs, "recent", new RecentPlaylistFragment());
			songListView.setAdapter(songAdapter);
			MainActivity.btnSearch.setOnClickListener(new RecentSearchListener(this));
			
			MainActivity.setSearchWatcher(new RecentSearchWatcher(this));
			MainActivity.btnOption.setOnClickListener(new RecentMenuClickListener(this));
		}
		catch (Exception e)
		{
		}
		return rootView;
	}
}
