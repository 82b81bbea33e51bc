/*
 * Handles the playlist detail options popup by the item's title text. "Song List" swaps the main
 * container to a SongListFragment. "Update Library" sends the player service its STOP action, then
 * starts a LibraryUpdateTask. Both hide the keyboard first and reach the owning fragment through
 * the opener that built the popup.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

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
		if (item.getTitle().equals("Song List"))
		{
			MainActivity.hideKeyboard();
			Fragment fragment = new SongListFragment();
			FragmentTransaction ft = opener.owner.getFragmentManager().beginTransaction();
			int orientation = opener.owner.getResources().getConfiguration().orientation;
			ft.replace(R.id.fragment, fragment);
			// Only in portrait is the change recorded on the back stack.
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				ft.addToBackStack(null);
			}
			ft.commit();
		}
		else if (item.getTitle().equals("Update Library"))
		{
			MainActivity.hideKeyboard();
			// The intent names only the action and this app's package, so it goes to the app's own
			// service; playback is stopped before the rescan starts.
			opener.owner.getActivity().startService(new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
					.setPackage(opener.owner.getActivity().getPackageName()));
			GlobalApplication.currentContext = opener.owner.getActivity();
			new LibraryUpdateTask().execute();
		}
		// Returns true for every item, matched or not, so the click always counts as handled.
		return true;
	}
}
