/*
 * On each tap, inflates the songmenu popup anchored to the tapped view and routes its item clicks
 * to PlaylistSongMenuItemListener; any failure while building it is ignored.
 */
package com.dalravik.player.themes;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

class PlaylistAddPopupListener implements View.OnClickListener {
	final PlaylistAddFragment fragment;

	PlaylistAddPopupListener(PlaylistAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.songmenu, popup.getMenu());
			popup.show();
			popup.setOnMenuItemClickListener(new PlaylistSongMenuItemListener(
					this));
		} 
		catch (Exception e) {
		}
	}
}
