/*
 * Play button handler: shows the pause button in place of the play button at once, then sends a
 * PLAY intent to the music service, restricted to this app's package with setPackage.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;

    PlayClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard();
        NowPlayingFragment.pauseButton.setVisibility(View.VISIBLE);
        NowPlayingFragment.playButton.setVisibility(View.GONE);
        fragment.getActivity().startService(
                new Intent(
                        "com.dalravik.player.themes.MusicPlayer.action.PLAY")
                                .setPackage(fragment.getActivity().getPackageName()));
    }
}
