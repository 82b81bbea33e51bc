/*
 * Handles items of the now-playing song menu by comparing titles. "Song List" swaps the main
 * fragment container for a new SongListFragment. "Update Library" sends STOP to the music service,
 * records the activity in GlobalApplication.currentContext and executes a LibraryUpdateTask. The
 * fragment is reached through the SongMenuClickListener that opened the menu, and every click
 * returns true, even for an unmatched title.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.PopupMenu;

class SongMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final SongMenuClickListener songMenuListener;

    SongMenuItemClickListener(SongMenuClickListener songMenuClickListener) {
        this.songMenuListener = songMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getTitle().equals("Song List")) {
            MainActivity.hideKeyboard();
            SongListFragment songListFragment = new SongListFragment();
            FragmentTransaction fragmentTransaction = songMenuListener.fragment.getFragmentManager()
                    .beginTransaction();
            // Read before committing, since it decides whether the transaction gets a back-stack
            // entry.
            int orientation = songMenuListener.fragment.getResources()
                    .getConfiguration().orientation;
            fragmentTransaction.replace(R.id.fragment,
                    songListFragment);

            // Only in portrait is the switch added to the back stack, so Back can return here.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In portrait
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();
        } else if (item.getTitle().equals("Update Library")) {
            MainActivity.hideKeyboard();
            songMenuListener.fragment.getActivity()
                    .startService(
                            new Intent(
                                    "com.dalravik.player.themes.MusicPlayer.action.STOP")
                                            .setPackage(songMenuListener.fragment.getActivity().getPackageName()));
            // Stored before the task is created and executed; playback is already stopped by the
            // STOP intent above.
            GlobalApplication.currentContext = songMenuListener.fragment
                    .getActivity();
            new LibraryUpdateTask().execute();
        }
        return true;
    }
}
