/*
 * Builds a screen listing the songs of one album or one artist, taken from the shared in-memory
 * song library. onCreateView reads an album id and a type ("album" or "artist") from its arguments
 * and gathers every library song with that album id. The first of those songs supplies the cover
 * art, the name shown and, for artists, the artist to match. It then fills the list adapter and
 * points the main activity's shared toolbar buttons at listener classes that read this fragment's
 * songs list.
 */
package com.dalravik.player.themes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalravik.player.themes.adapters.SongListAdapter;
import com.dalravik.player.themes.model.SongEntry;

import java.util.ArrayList;

public class AlbumDetailFragment extends Fragment{
	
	LinearLayout playAllButton;
	TextView albumNameView;
	ListView songListView;
	ImageView albumArtView;
	Long albumId;
	String type;
	SongListAdapter songAdapter;
	/**
	 * Songs whose album id matches the argument. Only the first entry is read, as the source of
	 * the art, the name and the artist.
	 */
	ArrayList<SongEntry> albumSongs = new ArrayList<SongEntry>();
	/**
	 * Songs shown in the list and queued by PlayAllListener. For type "album" these are the same
	 * songs as albumSongs; for "artist" they are every library song by the first match's artist.
	 */
	ArrayList<SongEntry> songs = new ArrayList<SongEntry>(); 
	
   @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.album_layout, container, false);
        
        playAllButton = (LinearLayout) view.findViewById(R.id.btnPlayall);
        albumNameView=(TextView) view.findViewById(R.id.albumname);
        songListView = (ListView) view.findViewById(R.id.song_list);
        albumArtView = (ImageView) view.findViewById(R.id.albumimage);
        MainActivity.btnSearch.setVisibility(View.VISIBLE);
        MainActivity.btnAddPlaylist.setVisibility(View.GONE);
		MainActivity.searchBox.setVisibility(View.GONE);
        MainActivity.headerTitle.setVisibility(View.VISIBLE);
        try {        	
           	MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
	       	Bundle bundle = getArguments();
	       	albumId = bundle.getLong("album_id");
	       	type = bundle.getString("type");
	       	
	       	// Collects the album's songs first so the art and names below come from its first
	       	// track. Both lists start afresh each time the view is made.
	       	albumSongs.clear();
	       	songs.clear();
	       	for (SongEntry s : (ArrayList<SongEntry>) GlobalApplication.songLibrary)
	       	{
	       		if (s.getAlbumId().equals(albumId))
	       		{
	       			albumSongs.add(s);
	       		}
	       	}
	       	
	       	// If no library song has this album id, get(0) throws and the empty catch swallows it.
	       	// The list, the play-all button and the toolbar listeners below are then never set.
	       	albumArtView.setImageURI(albumSongs.get(0).getAlbumArtUri());
	       	// setImageURI leaves no drawable when the URI can't be loaded, so the launcher icon is
	       	// shown instead.
	       	if (albumArtView.getDrawable() == null) {
	       		albumArtView.setImageResource(R.drawable.ic_launcher);
	       	}
	       	
	       	// A type other than "album" or "artist" leaves songs empty and the header text
	       	// unchanged.
	       	if(type.equalsIgnoreCase("album"))
			{
			MainActivity.headerTitle.setText("Album");
			albumNameView.setText(albumSongs.get(0).getAlbum());
			for (SongEntry s : (ArrayList<SongEntry>) GlobalApplication.songLibrary)
	       	{
	       		if (s.getAlbumId().equals(albumId))
	       		{
	       			songs.add(s);
	       		}
	       	}
			
			}
			else if(type.equalsIgnoreCase("artist"))
			{
				MainActivity.headerTitle.setText("Artist");
				albumNameView.setText(albumSongs.get(0).getArtist());
				for (SongEntry s : (ArrayList<SongEntry>) GlobalApplication.songLibrary)
		       	{
		       		// Example: an artist row tapped with album id 7 fills albumSongs from album 7.
		       		// If that album's first song is by "Nia", every library song whose artist
		       		// equals "Nia" exactly (case-sensitive) is listed, from all albums.
		       		if (s.getArtist().equals(albumSongs.get(0).getArtist()))
		       		{
		       			songs.add(s);
		       		}
		       	}
				
			}
	       	
	       	songAdapter = new SongListAdapter(getActivity(), R.layout.song_row, songs, "all", new AlbumDetailFragment());
	       	songListView.setAdapter(songAdapter);
			MainActivity.btnOption.setOnClickListener(new AlbumSongMenuOpenListener(this));
			playAllButton.setOnClickListener(new PlayAllListener(this));
			MainActivity.btnSearch.setOnClickListener(new AlbumSearchListener(this));
			MainActivity.setSearchWatcher(new AlbumSearchWatcher(this));
			 	        
        }      
        catch(Exception e){        	
        	       	
        }
        
        return view;
    }
}
