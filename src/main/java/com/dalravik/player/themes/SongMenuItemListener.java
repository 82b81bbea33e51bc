/*
 * Responds to the albums screen's option popup. "Song List" replaces the main container with
 * SongListFragment and adds a back-stack entry only in portrait. "Update Library" stops the music
 * service, stores the activity in a shared static field and starts LibraryUpdateTask.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Song menu actions for the albums screen; the same logic is in FavoriteSongMenuItemListener.
 */
class SongMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final SongMenuOpenListener opener;

	SongMenuItemListener(SongMenuOpenListener opener) {
		this.opener = opener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Titles are matched exactly and case-sensitively against these literal strings.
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
		// Returning true consumes every menu click, even one that matches no branch.
		return true;
	}
}
