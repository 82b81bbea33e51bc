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
 * Handles song menu items picked from the song list screen, matched by title text.
 */
class SongsMenuItemListener  implements PopupMenu.OnMenuItemClickListener
{
	final SongsMenuClickListener opener;

	SongsMenuItemListener(SongsMenuClickListener opener)
	{
		this.opener = opener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// Opens a fresh song list even when one is already showing.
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
			// Portrait only (orientation 1) adds a back stack entry.
			if (mCurrentOrientation == 1)
			{
				ft.addToBackStack(null);
			}
			ft.commit();
		}
		else if (item.getTitle().equals("Update Library"))
		{
			MainActivity.hideKeyboard();
			// Playback stops, and the shared context is set before the rescan task starts reading
			// it.
			opener.owner.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
					.setPackage(opener.owner.getActivity().getPackageName()));
			GlobalApplication.currentContext = opener.owner.getActivity();
			new LibraryUpdateTask().execute();
		}
		return true;
	}
}
