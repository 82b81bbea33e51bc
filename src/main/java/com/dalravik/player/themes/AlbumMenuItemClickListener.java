/*
 * Handles the popup menu's choices by matching each item's title text, so the menu resource titles
 * must be exactly "Song List" or "Update Library". Any other item does nothing but is still
 * reported as handled by returning true. "Song List" swaps in a SongListFragment, and "Update
 * Library" stops playback and rebuilds the library.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu.OnMenuItemClickListener;

class AlbumMenuItemClickListener implements OnMenuItemClickListener {
	final AlbumMenuClickListener opener;
	AlbumMenuItemClickListener(AlbumMenuClickListener opener) {this.opener = opener;}
	@SuppressWarnings({ "deprecation" })
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		
		if(item.getTitle().equals("Song List")) 
		{
			MainActivity.hideKeyboard();
			SongListFragment songListFragment = new SongListFragment();
			FragmentManager manager=opener.fragment.getFragmentManager();
			 FragmentTransaction ft=manager.beginTransaction();
			 int orientation = opener.fragment.getResources().getConfiguration().orientation;
				      
			 // The song list replaces whatever the R.id.fragment container currently holds.
			 ft.replace(R.id.fragment, songListFragment);
			 // only portrait adds the song list to the back stack
			 if(orientation == Configuration.ORIENTATION_PORTRAIT)
			 {
				 ft.addToBackStack(null);
			 }
			 
			 ft.commit();
		}
		else if(item.getTitle().equals("Update Library"))
		{
			   MainActivity.hideKeyboard();
			   // The STOP action is limited to this app's own package, so no other app receives
			   // it.
			   opener.fragment.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
			   		.setPackage(opener.fragment.getActivity().getPackageName()));
			   // LibraryUpdateTask reads currentContext for its dialog, toast and restart, so it
			   // must be set before execute.
			   GlobalApplication.currentContext=opener.fragment.getActivity();
		       new LibraryUpdateTask().execute();
			
		}
		
		return true;
	}

}
