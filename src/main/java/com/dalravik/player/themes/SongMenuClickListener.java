/*
 * Option button handler on the now-playing screen. It inflates the songmenu resource into a popup
 * anchored to the tapped view, shows it, and routes item clicks to SongMenuItemClickListener,
 * which reaches the fragment through this object's field.
 */
package com.dalravik.player.themes;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Song context menu click listener
 */
class SongMenuClickListener implements View.OnClickListener {

    final NowPlayingFragment fragment;

    SongMenuClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            PopupMenu popupMenu = new PopupMenu(fragment.getActivity(),
                    v);
            popupMenu.getMenuInflater().inflate(R.menu.songmenu,
                    popupMenu.getMenu());
            popupMenu.show();
            popupMenu
                    .setOnMenuItemClickListener(new SongMenuItemClickListener(this));
        } catch (Exception e) {

        }
    }
}
