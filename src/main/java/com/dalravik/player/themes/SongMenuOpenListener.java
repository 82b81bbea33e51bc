/*
 * On each tap, inflates the songmenu popup anchored to the clicked view and hands item clicks to
 * SongMenuItemListener, which reaches AlbumsFragment through this listener's fragment field.
 */
package com.dalravik.player.themes;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

class SongMenuOpenListener implements View.OnClickListener {
	final AlbumsFragment fragment;

	SongMenuOpenListener(AlbumsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.songmenu, popup.getMenu());
			popup.show();
			popup.setOnMenuItemClickListener(new SongMenuItemListener(this));
		} 
		catch (Exception e) {
		}
	}
}
