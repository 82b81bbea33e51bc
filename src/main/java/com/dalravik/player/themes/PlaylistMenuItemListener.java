/*
 * Acts on the popup menu items of the playlist screen, reaching that screen through the opener's
 * fragment field. "Song List" swaps the container for the song list, and "Update Library" sends
 * the player's STOP action and then starts a LibraryUpdateTask. Every item, matched or not, is
 * reported as handled.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

class PlaylistMenuItemListener implements PopupMenu.OnMenuItemClickListener
{

	final PlaylistMenuClickListener opener;

	PlaylistMenuItemListener(PlaylistMenuClickListener opener)
	{
		this.opener = opener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// Items are matched by their shown title text, so renaming a menu entry in the resources
		// means its branch is no longer reached.
		if (item.getTitle().equals("Song List"))
		{
			MainActivity.hideKeyboard();
			Fragment fragment = new SongListFragment();
			FragmentTransaction ft = opener.fragment.getFragmentManager().beginTransaction();
			int orientation = opener.fragment.getResources().getConfiguration().orientation;
			ft.replace(R.id.fragment, fragment);
			// Only in portrait is the replacement put on the back stack, so
			// Back returns to the previous screen there but not in landscape.
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				ft.addToBackStack(null);
			}
			ft.commit();
		}
		else if (item.getTitle().equals("Update Library"))
		{
			MainActivity.hideKeyboard();
			// The STOP intent is limited to this app's package, and it is sent before the activity
			// is stored in GlobalApplication.currentContext and the task is started.
			opener.fragment.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
					.setPackage(opener.fragment.getActivity().getPackageName()));
			GlobalApplication.currentContext = opener.fragment.getActivity();
			new LibraryUpdateTask().execute();
		}
		return true;
	}
}
