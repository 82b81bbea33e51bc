/*
 * Builds the favorites screen. It inflates the song list layout and sets MainActivity's shared
 * header controls. It then loads the favorite songs from the database and fills the list. Last, it
 * points MainActivity's option button, search button and search text watcher at handlers tied to
 * this fragment, so those controls serve this screen until another fragment takes them over.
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
public class FavoritesFragment extends Fragment {

	ListView favoritesListView;
	TextView errorText;
	SongListAdapter songAdapter;
	DatabaseAdapter database;
	ArrayList favoriteSongs = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.songlist, container, false);
		favoritesListView = (ListView) rootView.findViewById(R.id.song_list);
		errorText  = (TextView) rootView.findViewById(R.id.txtError);	
		database = new DatabaseAdapter(getActivity());
		// These static header controls are shared across screens, so each fragment sets their
		// visibility again when its view is created.
		MainActivity.btnSearch.setVisibility(View.VISIBLE);
		MainActivity.btnAddPlaylist.setVisibility(View.GONE);
		MainActivity.searchBox.setVisibility(View.GONE);
		MainActivity.headerTitle.setVisibility(View.VISIBLE);
		// Whatever step throws, the steps after it are skipped, and the layout is still returned,
		// perhaps with no adapter or listeners.
		try{
			MainActivity.bannerPlayer.setVisibility(View.VISIBLE);		
			MainActivity.headerTitle.setText("Favorite");
			favoriteSongs  = database.getFavorites() ;
			
			// An empty result shows the error text in place of the list, for example 0 favorites
			// hides the ListView.
			if(favoriteSongs.size() > 0)
			{
				favoritesListView.setVisibility(View.VISIBLE);
				errorText.setVisibility(View.GONE);
			}
			else
			{
				favoritesListView.setVisibility(View.GONE);
				errorText.setVisibility(View.VISIBLE);
			}
			// The "favorite" tag tells the shared adapter which screen its rows belong to.
			songAdapter = new SongListAdapter(getActivity(), R.layout.song_row, favoriteSongs, "favorite", new FavoritesFragment());
			favoritesListView.setAdapter(songAdapter);
			MainActivity.btnOption.setOnClickListener(new FavoriteSongMenuClickListener(this));
			MainActivity.btnSearch.setOnClickListener(new FavoriteSearchListener(this));
			MainActivity.setSearchWatcher(new FavoriteSearchWatcher(this));
		}catch(Exception e){}
		return rootView;
	}
}
