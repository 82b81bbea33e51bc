/*
 * Opens the options popup, inflated from R.menu.songmenu and anchored to the tapped button on the
 * song list screen, and passes its item clicks to a listener built with this object.
 */
package com.dalravik.player.themes;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

class SongsMenuClickListener implements android.view.View.OnClickListener
{
	final SongListFragment owner;

	SongsMenuClickListener(SongListFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(View v)
	{
		try
		{
			PopupMenu popup = new PopupMenu(owner.getActivity(), v);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.songmenu, popup.getMenu());
			popup.show();
			popup.setOnMenuItemClickListener(new SongsMenuItemListener(this));
		}
		catch (Exception e)
		{
		}
		
	}
}
