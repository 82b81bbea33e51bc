/*
 * Shows the song options popup menu for the all songs screen, anchored to the tapped view. Item
 * clicks go to AllSongsMenuItemClickListener, which reaches the fragment through this listener's
 * field. Any exception while building the menu is dropped, so no popup appears.
 */
package com.dalravik.player.themes;

import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupMenu;

class AllSongsMenuClickListener implements OnClickListener {
	final AllSongsFragment fragment;
	AllSongsMenuClickListener(AllSongsFragment fragment) {this.fragment = fragment;}
	
	@Override
	public void onClick(View v) {
		try
    	{
        PopupMenu popup = new PopupMenu(fragment.getActivity(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.songmenu, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new AllSongsMenuItemClickListener(this));
    	}catch(Exception e){}

	}

}
