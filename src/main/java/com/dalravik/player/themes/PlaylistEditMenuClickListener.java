/*
 * Opens the song popup menu from the playlist edit screen, anchored at the tapped view. Item
 * clicks go to PlaylistEditMenuItemListener.
 */
package com.dalravik.player.themes;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

class PlaylistEditMenuClickListener implements View.OnClickListener {
	final PlaylistEditFragment fragment;

	PlaylistEditMenuClickListener(PlaylistEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		try{

			PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.songmenu, popup.getMenu());	  
			popup.show();		  
			// The item listener is reached through this opener, to get back to the edit fragment.
			popup.setOnMenuItemClickListener(new PlaylistEditMenuItemListener(this));
		} catch(Exception e){}

	}

}
