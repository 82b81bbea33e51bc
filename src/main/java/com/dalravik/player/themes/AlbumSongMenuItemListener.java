/*
 * Acts on the option popup opened from the album detail screen. "Song List" replaces the main
 * fragment with SongListFragment; "Update Library" stops playback and starts LibraryUpdateTask.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

class AlbumSongMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final AlbumSongMenuOpenListener opener;

	AlbumSongMenuItemListener(AlbumSongMenuOpenListener opener) {
		this.opener = opener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Items are matched by exact title text, so a title changed in the menu resource silently
		// disables its branch.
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
			// setPackage keeps the action intent inside this app, which Android requires when a
			// service is started with an implicit intent.
			opener.fragment.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
					.setPackage(opener.fragment.getActivity().getPackageName()));
			// The activity is put in a shared static field before the task starts.
			GlobalApplication.currentContext=opener.fragment.getActivity();
			new LibraryUpdateTask().execute(new Void[0]);
		}
		// Returning true marks every item click as handled, including titles that match neither
		// branch.
		return true;
	}
}
