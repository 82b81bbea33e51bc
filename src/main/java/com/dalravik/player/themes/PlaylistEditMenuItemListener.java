/*
 * Handles the popup menu items on the playlist edit screen, matching them by their title text.
 * "Song List" replaces the main fragment container with the song list. "Update Library" stops the
 * music player service and starts a library update task.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

class PlaylistEditMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	final PlaylistEditMenuClickListener opener;

	PlaylistEditMenuItemListener(PlaylistEditMenuClickListener opener) {
		this.opener = opener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		// The match is on exact title text, so a renamed menu item would fall through and do
		// nothing.
		if(item.getTitle().equals("Song List"))
		{
			MainActivity.hideKeyboard();
			Fragment fragment = new SongListFragment();
			FragmentManager fragmentManager = opener.fragment.getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			int orientation = opener.fragment.getResources().getConfiguration().orientation;
			fragmentTransaction.replace(R.id.fragment, fragment);
			// Back-stack entries are added only in portrait.
			if (orientation == Configuration.ORIENTATION_PORTRAIT) fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		}			
		else if(item.getTitle().equals("Update Library"))
		{
			MainActivity.hideKeyboard();
			// The intent is bound to this app's own package, so only its own service receives the
			// stop action.
			opener.fragment.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
					.setPackage(opener.fragment.getActivity().getPackageName()));
			// The current activity is stored on the application before the update task starts.
			GlobalApplication.currentContext = opener.fragment.getActivity();
			new LibraryUpdateTask().execute();					

		}		
		// Every item counts as handled, including titles that match neither branch.
		return true;
	}

}
