/*
 * On each tap, builds a new songmenu popup anchored to the tapped toolbar button and shows it,
 * with AlbumSongMenuItemListener handling the choice.
 */
package com.dalravik.player.themes;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

class AlbumSongMenuOpenListener implements View.OnClickListener {
	final AlbumDetailFragment fragment;

	AlbumSongMenuOpenListener(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.songmenu, popup.getMenu());
			popup.show();
			// Setting the listener after show still works, because item clicks only arrive once
			// the user touches the shown popup.
			popup.setOnMenuItemClickListener(new AlbumSongMenuItemListener(this));
		} 
		catch (Exception e) {
		}
	}
}
