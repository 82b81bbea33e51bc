package com.dalravik.player.themes;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Song context menu click listener
 */
class PlaylistMenuClickListener implements View.OnClickListener {
    /**
     * Opens the song menu on the playlist screen. Its choices go to PlaylistMenuItemListener.
     */
    final PlaylistFragment fragment;

    PlaylistMenuClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), v);
            popupMenu.getMenuInflater().inflate(R.menu.songmenu, popupMenu.getMenu());
            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(new PlaylistMenuItemListener(this));
        } catch (Exception e) {

        }
    }
}
