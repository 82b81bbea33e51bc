/*
 * Shows the songs of one album. Each time the view is created, it filters the in-memory
 * GlobalApplication.songLibrary by the "album_id" argument, switches between the list and an error
 * text, and binds a SongListAdapter. It also resets the header controls that MainActivity shares
 * between screens. It then points the search button, search text watcher and options button at
 * listeners holding this fragment. Everything after the header setup runs in one try block, so a
 * failure there leaves those shared controls wired to their earlier listeners.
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
import com.dalravik.player.themes.model.SongEntry;

import java.util.ArrayList;

public class AlbumSongsFragment extends Fragment  {

	 ListView songList;
	 SongListAdapter adapter;
	 TextView errorText;
	 ArrayList<SongEntry> songs = new ArrayList<SongEntry>();
	 Long albumId;
    @SuppressLint("NewApi")
	@Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
       Bundle savedInstanceState) {
       View rootView = inflater.inflate(R.layout.songlist, container, false);
        songList=(ListView)rootView.findViewById(R.id.song_list);
	    errorText=(TextView)rootView.findViewById(R.id.txtError);
	    MainActivity.btnSearch.setVisibility(View.VISIBLE);
	     MainActivity.btnAddPlaylist.setVisibility(View.GONE);
	     MainActivity.searchBox.setVisibility(View.GONE);
	     MainActivity.headerTitle.setVisibility(View.VISIBLE);
	    
		 
	    
        try
        {
			MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
	    	MainActivity.headerTitle.setText("Now Playing");
	    	Bundle bundle=getArguments();
            // getLong yields 0 when the key is absent, while a missing arguments bundle throws
            // here and ends the try block.
            albumId=bundle.getLong("album_id");
            // keep only the songs of the requested album, starting afresh each time the view is made
            songs.clear();
            for(SongEntry song : (ArrayList<SongEntry>) GlobalApplication.songLibrary)
            {
            	if(song.getAlbumId().equals(albumId))
            	{
            		songs.add(song);
            	}
            }
            // An album id with no matching songs in the library shows the error text in place of
            // the list.
            if(songs.size()>0)
	    	{
            	songList.setVisibility(View.VISIBLE);
            	errorText.setVisibility(View.GONE);
	    	}
            else
		    {
            	songList.setVisibility(View.GONE);
            	errorText.setVisibility(View.VISIBLE);
		    }
            adapter=new SongListAdapter(getActivity(),R.layout.song_row,songs,"all",new AlbumSongsFragment());
			songList.setAdapter(adapter);
			
			MainActivity.btnSearch.setOnClickListener(new AlbumSearchClickListener(this));
			
			MainActivity.setSearchWatcher(new AlbumSearchTextWatcher(this));
			MainActivity.btnOption.setOnClickListener(new AlbumMenuClickListener(this));
	        
        }
        catch(Exception e)
        {
        }

	    
      
        return rootView;
   }
     
    
   }
