package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Handles song menu items picked from the playlist detail screen, matching them by title text.
 */
class PlaylistDetailMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
	final PlaylistDetailMenuClickListener opener;

	PlaylistDetailMenuItemListener(PlaylistDetailMenuClickListener opener)
	{
		this.opener = opener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// Matching is by visible title, so the menu resource text must stay exactly "Song List".
		if (item.getTitle().equals("Song List"))
		{
			MainActivity.hideKeyboard();
			Fragment fragment;
			FragmentTransaction ft;
			int mCurrentOrientation;
			fragment = new SongListFragment();
			FragmentManager fm = opener.owner.getFragmentManager();
			ft = fm.beginTransaction();
			Resources resources = opener.owner.getResources();
			Configuration config = resources.getConfiguration();
			mCurrentOrientation = config.orientation;
			ft.replace(R.id.fragment, fragment);
			// Orientation 1 is portrait; only there is the change recorded on the back stack.
			if (mCurrentOrientation == 1)
			{
				ft.addToBackStack(null);
			}
			ft.commit();
		}
		else if (item.getTitle().equals("Update Library"))
		{
			MainActivity.hideKeyboard();
			// Playback stops first, and the shared context must be set before the task reads it.
			opener.owner.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
					.setPackage(opener.owner.getActivity().getPackageName()));
			GlobalApplication.currentContext = opener.owner.getActivity();
			new LibraryUpdateTask().execute();
		}
		// Every item counts as handled, even unmatched titles.
		return true;
	}
}
