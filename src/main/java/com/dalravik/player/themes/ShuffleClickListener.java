/*
 * Shuffle button handler: hides the keyboard and reorders GlobalApplication.playQueue in place
 * with Collections.shuffle, without sending any intent.
 */
package com.dalravik.player.themes;

import android.view.View;

import java.util.Collections;

class ShuffleClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;

    ShuffleClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard();
        Collections.shuffle(GlobalApplication.playQueue);
    }
}
