/*
 * Opens the options popup, inflated from R.menu.songmenu and anchored to the tapped button on the
 * playlist detail screen, and passes its item clicks to a listener built with this object.
 */
package com.dalravik.player.themes;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

class PlaylistDetailMenuClickListener implements android.view.View.OnClickListener
{
	final PlaylistDetailFragment owner;

	PlaylistDetailMenuClickListener(PlaylistDetailFragment owner)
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
			popup.setOnMenuItemClickListener(new PlaylistDetailMenuItemListener(this));
		}
		catch (Exception e)
		{
		}
		
	}
}
