/*
 * Builds the artist, album or song list from GlobalApplication.songLibrary. It reads the "type"
 * argument, sets MainActivity's shared header controls, keeps one song per artist or album (or
 * every song), sorts the rows and hands them to a LibraryAdapter. The row click, search button,
 * options button and shared search box each get a listener bound to this fragment, so they act on
 * its adapter and items.
 */
package com.dalravik.player.themes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalravik.player.themes.adapters.LibraryAdapter;
import com.dalravik.player.themes.model.SongEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

/**
 * Library browser list: one row per artist, per album or per song, chosen by the "type" argument.
 */
public class AlbumsFragment extends Fragment {

	String type;
	// Shared with the adapter, so filtering keeps it in the order of the shown rows.
	ArrayList<SongEntry> items = new ArrayList<SongEntry>();
	ListView songList;
	TextView errorText;
	LibraryAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.songlist, container, false);
		songList = (ListView) rootView.findViewById(R.id.song_list);
		errorText = (TextView) rootView.findViewById(R.id.txtError);
		Bundle bundle = getArguments();
		// A missing bundle or key falls back to "song". An unknown type gets the "Songs" title and
		// title order below, but the loop keys it by album id, because it is neither "artist" nor
		// "song".
		type = bundle != null ? bundle.getString("type", "song") : "song";
		// These header views are static fields of MainActivity, shared with other screens such as
		// LibraryFragment, so each screen sets the visibility it needs when its view is created.
		MainActivity.btnSearch.setVisibility(View.VISIBLE);
		MainActivity.btnAddPlaylist.setVisibility(View.GONE);
		MainActivity.searchBox.setVisibility(View.GONE);
		MainActivity.headerTitle.setVisibility(View.VISIBLE);
		MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
		Comparator order;
		if (type.equals("artist")) {
			MainActivity.headerTitle.setText("Artists");
			order = new ArtistComparator(this);
		} else if (type.equals("album")) {
			MainActivity.headerTitle.setText("Albums");
			order = new AlbumComparator(this);
		} else {
			MainActivity.headerTitle.setText("Songs");
			order = new TitleComparator(this);
		}
		items.clear();
		// A failing cast or comparator ends the build early; rows added before the failure stay in
		// items and are still shown.
		try {
			// Keeps the first library song of each artist or album id, or every song.
			HashSet<Object> seen = new HashSet<Object>();
			for (Object entry : GlobalApplication.songLibrary) {
				SongEntry song = (SongEntry) entry;
				// For songs of album ids 7, 7 and 9, the album view keeps the first and third. The
				// artist view keys by the exact name string, and the HashSet takes one null key,
				// so all songs with a null key collapse into one row.
				Object key = type.equals("artist") ? song.getArtist() : song.getAlbumId();
				if (type.equals("song") || seen.add(key)) {
					items.add(song);
				}
			}
			// Sorting runs after deduplication, so the song that stands for an album or artist is
			// the first in library order, not the first in sorted order.
			Collections.sort(items, order);
		} catch (Exception e) {
		}
		// An empty list shows the error text instead.
		songList.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
		errorText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
		adapter = new LibraryAdapter(getActivity(), R.layout.library_row, items, type);
		songList.setAdapter(adapter);
		songList.setOnItemClickListener(new AlbumItemClickListener(this));
		MainActivity.btnSearch.setOnClickListener(new SongsSearchListener(this));
		MainActivity.btnOption.setOnClickListener(new SongMenuOpenListener(this));
		// The anonymous watcher reads the adapter field when text changes, so it filters the
		// adapter built just above; any exception from filter is ignored by SearchTextWatcher.
		MainActivity.setSearchWatcher(new SearchTextWatcher() {
			@Override
			void filter(String query) {
				adapter.filter(query);
			}
		});
		return rootView;
	}
}
