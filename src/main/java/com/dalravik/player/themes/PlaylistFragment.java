/*
 * Builds the playlist screen and sets MainActivity's shared header controls for it. It may show an
 * ad depending on AdPolicy, loads playlists from DatabaseAdapter into a grid, and points the
 * shared header buttons and search watcher at playlist-specific listeners. Passing any arguments
 * switches the title to the selection wording. The grid is hidden and an error text shown when
 * there are no playlists.
 */
package com.dalravik.player.themes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalravik.player.themes.adapters.PlaylistGridAdapter;
import com.dalravik.player.themes.database.DatabaseAdapter;
import com.startapp.android.publish.j_2;

import java.util.ArrayList;

public class PlaylistFragment extends Fragment {

	TextView errorText;
	ArrayList playlists = new ArrayList();
	DatabaseAdapter playlistStore;
	GridView playlistGrid;
	PlaylistGridAdapter gridAdapter;
	Bundle savedArgs;
	/**
	 * Static and replaced in every onCreateView, so showAd can only run after a view has been
	 * created.
	 */
	static j_2 startAppAd;
	AdPolicy adPolicy;

	public static void showAd() {
		startAppAd.a(new AdLoadListener());
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.playlist_layout, container,
				false);
		// Called with the app's ad ids before the j_2 instance below is created.
		com.startapp.android.publish.o.a(getActivity(), AppConstants.adDeveloperId,
				AppConstants.adAppId, true);
		startAppAd = new j_2(getActivity());
		adPolicy = new AdPolicy(getActivity());
		playlistGrid = (GridView) view
				.findViewById(R.id.playlistgrid);
		errorText = (TextView) view.findViewById(R.id.txtError);
		MainActivity.btnSearch.setVisibility(View.VISIBLE);
		MainActivity.btnAddPlaylist.setVisibility(View.VISIBLE);
		MainActivity.searchBox.setVisibility(View.GONE);
		MainActivity.headerTitle.setVisibility(View.VISIBLE);
		try {
			MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
			if (adPolicy.shouldShowAds()) {
				PlaylistFragment.showAd();
			}
			playlistStore = new DatabaseAdapter(getActivity());
			savedArgs = getArguments();
			// Only whether arguments exist is checked; their contents are not read here.
			if (savedArgs != null) {
				MainActivity.headerTitle.setText("Select PlayList");
			} else {
				MainActivity.headerTitle.setText("PlayList");
			}
			playlists = playlistStore.getPlaylists();
			// Exactly one of the error text and the grid is visible: zero playlists shows the
			// text, one or more shows the grid.
			if (playlists.size() > 0) {
				errorText.setVisibility(View.GONE);
				playlistGrid.setVisibility(View.VISIBLE);
			} else {
				errorText.setVisibility(View.VISIBLE);
				playlistGrid.setVisibility(View.GONE);
			}
			gridAdapter = new PlaylistGridAdapter(getActivity(),
					R.layout.library_row, playlists);
			playlistGrid.setAdapter(gridAdapter);
			MainActivity.btnOption
					.setOnClickListener(new PlaylistMenuClickListener(this));
			playlistGrid.setOnItemClickListener(new SongClickListener(this));
			MainActivity.btnAddPlaylist
					.setOnClickListener(new AddPlaylistClickListener(this));
			MainActivity.btnSearch
					.setOnClickListener(new PlaylistSearchListener(this));
			MainActivity.setSearchWatcher(new PlaylistSearchWatcher(this));
		} catch (Exception e) {
		}
		return view;
	}
}
