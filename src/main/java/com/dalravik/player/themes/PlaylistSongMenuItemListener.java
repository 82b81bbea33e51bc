/*
 * Handles the song menu opened from the playlist screen by matching the chosen item's title. "Song
 * List" replaces the main fragment with SongListFragment, and "Update Library" stops playback and
 * starts a LibraryUpdateTask. Every click is reported as handled, including titles that match
 * neither.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

class PlaylistSongMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final PlaylistAddPopupListener opener;

    PlaylistSongMenuItemListener(PlaylistAddPopupListener opener) {
        this.opener = opener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        if (item.getTitle().equals("Song List")) {
            MainActivity.hideKeyboard();
            SongListFragment songListFragment = new SongListFragment();
            FragmentTransaction fragmentTransaction = opener.fragment.getFragmentManager().beginTransaction();
            int orientation = opener.fragment.getResources().getConfiguration().orientation;

            fragmentTransaction.replace(R.id.fragment, songListFragment);
            // In portrait
            if (orientation == Configuration.ORIENTATION_PORTRAIT)
                fragmentTransaction.addToBackStack(null);
            // The back-stack entry is added only in portrait; in other orientations Back does not
            // return to the previous screen.
            fragmentTransaction.commit();
        } else if (item.getTitle().equals("Update Library")) {
            MainActivity.hideKeyboard();
            opener.fragment.getActivity().startService(
                    new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
                            .setPackage(opener.fragment.getActivity().getPackageName()));
            // Assigned, with the activity that owns this menu's fragment, before the task is
            // created and executed.
            GlobalApplication.currentContext = opener.fragment.getActivity();
            new LibraryUpdateTask().execute();

        }
        return true;
    }
}
