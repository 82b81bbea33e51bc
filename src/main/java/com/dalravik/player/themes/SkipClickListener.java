/*
 * Forward button handler: hides the keyboard and sends a SKIP intent to the music service, limited
 * to this app's package so the service in this app receives it.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;

    SkipClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard();
        fragment.getActivity()
                .startService(
                        new Intent(
                                "com.dalravik.player.themes.MusicPlayer.action.SKIP")
                                        .setPackage(fragment.getActivity().getPackageName()));
    }
}
