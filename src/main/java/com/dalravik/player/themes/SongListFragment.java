/*
 * Shows the current play queue as the "Songs" screen in the shared song list layout, with
 * MainActivity's static header showing search and hiding the add button. The queue is copied into
 * songs, and either the list or the empty-state text is shown depending on the copy's size. The
 * search button, search watcher and option button are wired to listeners built with this fragment.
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

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SongListFragment extends Fragment
{

	ListView songListView;
	ArrayList songs = new ArrayList();
	SongListAdapter songAdapter;
	TextView errorView;

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.songlist, container, false);
		songListView = (ListView) rootView.findViewById(R.id.song_list);
		errorView = (TextView) rootView.findViewById(R.id.txtError);
		MainActivity.btnSearch.setVisibility(View.VISIBLE);
		MainActivity.btnAddPlaylist.setVisibility(View.GONE);
		MainActivity.searchBox.setVisibility(View.GONE);
		MainActivity.headerTitle.setVisibility(View.VISIBLE);
		try
		{

			MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
			MainActivity.headerTitle.setText("Songs");
			// The search button is wired before the queue is copied, so it keeps working even if a
			// later step fails and is swallowed.
			MainActivity.btnSearch.setOnClickListener(new SongListSearchListener(this));
			// A copy of the queue, so a search filters only the shown rows, and Delete cuts the queue
			// and the shown list once each.
			songs = new ArrayList(GlobalApplication.playQueue);
			if (songs.size() > 0)
			{
				songListView.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
			}
			else
			{
				songListView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
			}

			// The adapter receives the copy, the "queue" mode string and a new AllSongsFragment.
			songAdapter = new SongListAdapter(getActivity(), R.layout.song_row, songs, "queue", new AllSongsFragment());
			songListView.setAdapter(songAdapter);

			MainActivity.setSearchWatcher(new SongListSearchWatcher(this));
			MainActivity.btnOption.setOnClickListener(new SongsMenuClickListener(this));

		}
		catch (Exception e)
		{
		}
		return rootView;
	}

}
