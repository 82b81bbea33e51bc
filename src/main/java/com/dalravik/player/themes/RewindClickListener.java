/*
 * Rewind button handler: hides the keyboard and sends a REWIND intent to the music service.
 * setPackage keeps this action-only intent inside the app, as startService requires on newer
 * Android.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;

class RewindClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;

    RewindClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard();
        fragment.getActivity().startService(
                new Intent(
                        "com.dalravik.player.themes.MusicPlayer.action.REWIND")
                                .setPackage(fragment.getActivity().getPackageName()));
    }
}
