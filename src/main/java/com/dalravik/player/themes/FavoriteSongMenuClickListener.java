/*
 * Opens the song popup menu on the favorites screen, anchored at the tapped view. Item clicks go
 * to a FavoriteSongMenuItemListener.
 */
package com.dalravik.player.themes;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

class FavoriteSongMenuClickListener implements View.OnClickListener {
	final FavoritesFragment fragment;

	FavoriteSongMenuClickListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		try{

			PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.songmenu, popup.getMenu());	  
			popup.show();		  
			// The listener is attached after show, which still works because it is only looked up
			// when an item is picked.
			popup.setOnMenuItemClickListener(new FavoriteSongMenuItemListener(this));
		} catch(Exception e){}

	}

}
