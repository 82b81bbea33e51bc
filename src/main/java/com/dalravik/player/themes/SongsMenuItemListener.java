/*
 * Acts on the popup menu items of the song list screen, reaching it through opener.owner. "Song
 * List" puts a new song list in the container, and "Update Library" sends the player's STOP action
 * and then starts a LibraryUpdateTask. Every item returns true.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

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
		// Items are matched by their shown title text, not by menu item id.
		if (item.getTitle().equals("Song List"))
		{
			MainActivity.hideKeyboard();
			Fragment fragment = new SongListFragment();
			FragmentTransaction ft = opener.owner.getFragmentManager().beginTransaction();
			int orientation = opener.owner.getResources().getConfiguration().orientation;
			ft.replace(R.id.fragment, fragment);
			// Portrait only adds a back stack entry.
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				ft.addToBackStack(null);
			}
			ft.commit();
		}
		else if (item.getTitle().equals("Update Library"))
		{
			MainActivity.hideKeyboard();
			// The STOP intent is limited to this app's package, and the activity is stored in
			// GlobalApplication.currentContext before the task runs.
			opener.owner.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
					.setPackage(opener.owner.getActivity().getPackageName()));
			GlobalApplication.currentContext = opener.owner.getActivity();
			new LibraryUpdateTask().execute();
		}
		return true;
	}
}
