/*
 * Shows the screen for creating or renaming a playlist. It reads the playlist id, and for an
 * existing playlist the name, from the fragment arguments. An existing playlist has its name and
 * songs loaded into the form, while id "0" starts an empty form. The save button hands the id and
 * the typed name to SavePlaylistClickListener, which reads the fields of this fragment.
 */
package com.dalravik.player.themes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalravik.player.themes.adapters.PlaylistAdapter;
import com.dalravik.player.themes.database.DatabaseAdapter;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class PlaylistEditFragment extends Fragment {

	EditText playlistNameInput;
	Button addSongsButton;
	ListView songListView;
	DatabaseAdapter database;
	String playlistId;
	String playlistName;
	PlaylistAdapter playlistAdapter;
	ArrayList songs = new ArrayList();
	
	/**
	 * The context must be an Activity, because it is cast to one to find the focused view. When
	 * nothing has focus the call does nothing.
	 */
	public static void hideKeyboard(Context context)
	{
	    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	    View currentFocusedView = ((Activity) context).getCurrentFocus();
	    if(currentFocusedView != null)
	    	inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.playlist_add, container,
				false);
		playlistNameInput = (EditText) rootView.findViewById(R.id.txtPlaylistname);
		addSongsButton  = (Button) rootView.findViewById(R.id.btnAddSongs);
		songListView = (ListView) rootView.findViewById(R.id.list_song_list);		
		MainActivity.btnSearch.setVisibility(View.VISIBLE);
		MainActivity.btnAddPlaylist.setVisibility(View.VISIBLE);
		MainActivity.searchBox.setVisibility(View.GONE);
		MainActivity.headerTitle.setVisibility(View.VISIBLE);

		try{
			MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
			MainActivity.headerTitle.setText("Edit Playlist");
			// The shared option button now opens this screen's menu.
			MainActivity.btnOption.setOnClickListener(new PlaylistEditMenuClickListener(this));

			// SavePlaylistClickListener later uses this same adapter to save.
			database = new DatabaseAdapter(getActivity());
			Bundle bundle = getArguments();
			if(bundle != null)
			{
				// With no arguments playlistId stays null, and the next check then throws into the
				// catch, which also skips attaching the save listener.
				playlistId  = bundle.getString("id");
			}

			// Id "0", in any letter case, marks a new playlist, so no name or songs are loaded.
			// Any other id is looked up in the database.
			if(!playlistId.equalsIgnoreCase("0"))
			{
				playlistName = bundle.getString("name");
				songs = database.getPlaylistSongs(playlistId);
				playlistAdapter = new PlaylistAdapter(getActivity(), R.layout.playlist_row, songs);
				songListView.setAdapter(playlistAdapter);
				playlistNameInput.setText(playlistName);
			}

			// Set after the load, so it is only reached when the steps above did not throw.
			addSongsButton.setOnClickListener(new SavePlaylistClickListener(this));
		}catch(Exception e){}
		return rootView;
	}
}
