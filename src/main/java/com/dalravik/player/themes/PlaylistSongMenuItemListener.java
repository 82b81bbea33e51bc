package com.dalravik.player.themes;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Handles the song menu shown from a playlist screen. It follows the same title-based branches as
 * the now-playing menu.
 */
class PlaylistSongMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final PlaylistAddPopupListener owner;

    PlaylistSongMenuItemListener(PlaylistAddPopupListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getTitle().equals("Song List")) {
            MainActivity.hideKeyboard();
            SongListFragment fragment2 = new SongListFragment();
            FragmentTransaction fragmentTransaction = owner.outer.getFragmentManager().beginTransaction();
            int orientation = owner.outer.getResources().getConfiguration().orientation;

            fragmentTransaction.replace(R.id.fragment, fragment2);
            // In portrait
            if (orientation == 1)
                fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else if (item.getTitle().equals("Update Library")) {
            MainActivity.hideKeyboard();
            owner.outer.getActivity().startService(
                    new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
                            .setPackage(owner.outer.getActivity().getPackageName()));
            // The context is stored globally before the library update task starts.
            GlobalApplication.currentContext = owner.outer.getActivity();
            new LibraryUpdateTask().execute();

        }
        return true;
    }
}
