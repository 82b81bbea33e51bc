/*
 * Shows a form for naming a playlist and listing its songs from the database. onCreateView reads
 * an "id" argument: "0" leaves the form empty, and any other id loads that playlist's songs and
 * name. It also wires the toolbar option button to PlaylistAddPopupListener and the add button to
 * CreatePlaylistClickListener, which reads this fragment's fields.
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
import com.dalravik.player.themes.model.SongEntry;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class PlaylistAddFragment extends Fragment{
	
	EditText playlistNameInput;
	Button addSongsButton;	
	ListView songListView;
	PlaylistAdapter rowAdapter;
	ArrayList<SongEntry> songs = new ArrayList<SongEntry>();
	/**
	 * Stays 0 for the id "0"; otherwise it holds the parsed id, so "12" gives 12.
	 */
	int savedPlaylistId=0;
	String playlistId;
	String playlistName;
	DatabaseAdapter songDatabase;
	
	 /**
	  * The context must be an Activity, or the cast below throws ClassCastException.
	  */
	 public static void hideKeyboard(Context ctx) {
		 
		    InputMethodManager inputManager = (InputMethodManager) ctx
		            .getSystemService(Context.INPUT_METHOD_SERVICE);
		 
		    // check if no view has focus:
		    View v = ((Activity) ctx).getCurrentFocus();
		    // With no focused view there is no window token to hide the keyboard from.
		    if (v == null)
		        return;
		 
		    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}

   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       
        View view = inflater.inflate(R.layout.playlist_add, container, false);
        
        playlistNameInput = (EditText) view.findViewById(R.id.txtPlaylistname);
        addSongsButton = (Button) view.findViewById(R.id.btnAddSongs);
        songListView = (ListView) view.findViewById(R.id.list_song_list);
        MainActivity.btnSearch.setVisibility(View.VISIBLE);
        MainActivity.btnAddPlaylist.setVisibility(View.VISIBLE);
		MainActivity.searchBox.setVisibility(View.GONE);
        MainActivity.headerTitle.setVisibility(View.VISIBLE);
        try {        	
           	MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
           	MainActivity.headerTitle.setText("Add Playlist");
			MainActivity.btnOption.setOnClickListener(new PlaylistAddPopupListener(this));
			
			songDatabase = new DatabaseAdapter(getActivity());
			
			Bundle bundle = getArguments();
			// Without arguments playlistId stays null, so the call below throws and the catch
			// skips attaching the add-songs listener.
			if(bundle!=null)
			{
				playlistId = bundle.getString("id");
				
			}
			if(!playlistId.equalsIgnoreCase("0"))
			{
				playlistName = bundle.getString("name");	
				// The playlist this screen saves to, so its own name is not refused as taken.
				savedPlaylistId = Integer.parseInt(playlistId);
				// songs is replaced by the list from the database rather than filled, so the
				// field's initial empty list is only used for new playlists.
				songs = songDatabase.getPlaylistSongs(playlistId);
				rowAdapter = new PlaylistAdapter(getActivity(), R.layout.playlist_row, songs);
				songListView.setAdapter(rowAdapter);
				playlistNameInput.setText(playlistName);
			}
			
			addSongsButton.setOnClickListener(new CreatePlaylistClickListener(this));
		} 
        catch(Exception e){        	
        	       	
        }
        
        return view;
    }   
    
}
