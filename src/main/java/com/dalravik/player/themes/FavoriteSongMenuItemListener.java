/*
 * Responds to the favorites screen's option popup. "Song List" swaps SongListFragment into the
 * main container and adds it to the back stack only in portrait. "Update Library" sends the STOP
 * action to the music service, stores the activity as the shared current context and then runs
 * LibraryUpdateTask.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Handles the Song List and Update Library items of the favorites screen's popup.
 */
class FavoriteSongMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final FavoriteSongMenuClickListener opener;

	FavoriteSongMenuItemListener(FavoriteSongMenuClickListener opener) {
		this.opener = opener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Titles are compared as exact text, so they must match the menu resource word for word.
		if(item.getTitle().equals("Song List")) {
			MainActivity.hideKeyboard();
			SongListFragment songList = new SongListFragment();
			FragmentTransaction transaction = opener.fragment.getFragmentManager().beginTransaction();
			int currentOrientation = opener.fragment.getResources().getConfiguration().orientation;
			transaction.replace(R.id.fragment, songList);
			if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
				transaction.addToBackStack(null);
			}						
			transaction.commit();
		}
		else if(item.getTitle().equals("Update Library")) {
			MainActivity.hideKeyboard();
			opener.fragment.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
					.setPackage(opener.fragment.getActivity().getPackageName()));
			GlobalApplication.currentContext=opener.fragment.getActivity();
			new LibraryUpdateTask().execute(new Void[0]);
		}
		// Every click is reported as consumed, whatever its title.
		return true;
	}
}
