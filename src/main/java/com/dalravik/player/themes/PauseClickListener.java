/*
 * Pause button handler: shows the play button in place of the pause button at once, then sends a
 * PAUSE intent to the music service, restricted to this app's package with setPackage.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

class PauseClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;

    PauseClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard();
        NowPlayingFragment.pauseButton.setVisibility(View.GONE);
        NowPlayingFragment.playButton.setVisibility(View.VISIBLE);
        fragment.getActivity().startService(
                new Intent(
                        "com.dalravik.player.themes.MusicPlayer.action.PAUSE")
                                .setPackage(fragment.getActivity().getPackageName()));
    }
}
