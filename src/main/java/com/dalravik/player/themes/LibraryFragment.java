/*
 * Shows a plain list of three browse modes. A tap replaces the main fragment container with an
 * AlbumsFragment whose "type" argument is the matching mode. It reuses the songlist layout, hides
 * its error text, and hides the shared search button and box so this screen offers no search.
 */
package com.dalravik.player.themes;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Entry of the library browser: offers browsing by artist, album or song and opens the chosen
 * list in AlbumsFragment.
 */
public class LibraryFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * LABELS and TYPES are parallel: row i shows LABELS[i] and opens TYPES[i], so both must keep
	 * the same length and order. For example, a tap on position 1 opens "album".
	 */
	static final String[] LABELS = { "Artists", "Albums", "Songs" };
	static final String[] TYPES = { "artist", "album", "song" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.songlist, container, false);
		ListView typeList = (ListView) rootView.findViewById(R.id.song_list);
		((TextView) rootView.findViewById(R.id.txtError)).setVisibility(View.GONE);
		typeList.setVisibility(View.VISIBLE);
		MainActivity.btnSearch.setVisibility(View.GONE);
		MainActivity.btnAddPlaylist.setVisibility(View.GONE);
		MainActivity.searchBox.setVisibility(View.GONE);
		MainActivity.headerTitle.setVisibility(View.VISIBLE);
		MainActivity.headerTitle.setText("Library");
		MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
		// This screen has no options popup, so the previous screen's listener is cleared.
		MainActivity.btnOption.setOnClickListener(null);
		typeList.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, LABELS));
		typeList.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each tap builds a new AlbumsFragment, so the list is rebuilt from the library every
		// time.
		AlbumsFragment albums = new AlbumsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", TYPES[position]);
		albums.setArguments(bundle);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment, albums);
		// In portrait the replace is recorded on the back stack, so Back returns to this list; in
		// other orientations it is not recorded.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}
}
