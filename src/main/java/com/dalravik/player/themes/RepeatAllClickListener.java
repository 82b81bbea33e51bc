/*
 * Click handler on the repeat-one button: stores repeat state "2" in the fragment's AppPreferences
 * and shows only the repeat-all button, whose handler next switches repeat off.
 */
package com.dalravik.player.themes;

import android.view.View;

class RepeatAllClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;

    RepeatAllClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard();
        fragment.repeatPrefs.setRepeatState("2");
        NowPlayingFragment.repeatButton.setVisibility(View.GONE);
        NowPlayingFragment.repeatOneButton.setVisibility(View.GONE);
        NowPlayingFragment.repeatAllButton.setVisibility(View.VISIBLE);
    }
}
