/*
 * Shows every song in the library, read from the database through DatabaseAdapter and sorted by
 * title. When nothing is found, the error text replaces the list. It sets the shared MainActivity
 * header to "All Songs" and then binds the search button, options button and search text watcher
 * to listeners holding this fragment. Those bindings come after the try block, so they happen even
 * when loading or sorting throws.
 */
package com.dalravik.player.themes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalravik.player.themes.adapters.SongListAdapter;
import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.SongEntry;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("NewApi")
public class AllSongsFragment extends Fragment  {

	  
	  ListView songList;
	  SongListAdapter adapter;
	  TextView errorText;
	  ArrayList<SongEntry> songs = new ArrayList<SongEntry>();
	 
      
      /**
       * Created anew on each onCreateView, with the hosting activity as its context.
       */
      DatabaseAdapter songDatabase;
	
	
    @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
       Bundle savedInstanceState) {
       View rootView = inflater.inflate(R.layout.songlist, container, false);
        songList=(ListView)rootView.findViewById(R.id.song_list);
	    errorText=(TextView)rootView.findViewById(R.id.txtError);
	    songDatabase=new DatabaseAdapter(getActivity());
	    
	     MainActivity.btnSearch.setVisibility(View.VISIBLE);
	     MainActivity.btnAddPlaylist.setVisibility(View.GONE);
	     MainActivity.searchBox.setVisibility(View.GONE);
	     MainActivity.headerTitle.setVisibility(View.VISIBLE);
	     MainActivity.bannerPlayer.setVisibility(View.VISIBLE);
	     MainActivity.headerTitle.setText("All Songs");
	   
		
		
      		try
      		{
      			// Reads from the database, not from GlobalApplication.songLibrary; the log below
      			// reports the in-memory list's size.
      			songs=songDatabase.getAllSongs();
      			Log.e("TAG","List size is: "+GlobalApplication.songLibrary.size());
      			
      		    // Sorts the returned list in place, so getAllSongs must hand back a modifiable
      		    // list. Titles compare case-sensitively.
      		    Collections.sort(songs, new AllSongsTitleComparator(this));
      		    // Zero rows from the database show the error text and hide the list.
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
        		adapter=new SongListAdapter(getActivity(),R.layout.song_row,songs,"all",new AllSongsFragment());
        	    songList.setAdapter(adapter);
        	    
            }
            catch(Exception e)
            {
              
            }
      		
      		
      
     
   
		    MainActivity.btnSearch.setOnClickListener(new AllSongsSearchClickListener(this));
	 
			MainActivity.btnOption.setOnClickListener(new AllSongsMenuClickListener(this));
		    
		    MainActivity.setSearchWatcher(new AllSongsSearchTextWatcher(this));
		     
            return rootView;
      
   }
   	
}
