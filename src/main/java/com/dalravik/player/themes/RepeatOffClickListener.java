/*
 * Click handler on the repeat-all button: stores repeat state "0" in the fragment's AppPreferences
 * and shows only the plain repeat button, whose handler next selects repeat-one.
 */
package com.dalravik.player.themes;

import android.view.View;

class RepeatOffClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;

    RepeatOffClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard();
        fragment.repeatPrefs.setRepeatState("0");
        NowPlayingFragment.repeatButton.setVisibility(View.VISIBLE);
        NowPlayingFragment.repeatOneButton.setVisibility(View.GONE);
        NowPlayingFragment.repeatAllButton.setVisibility(View.GONE);
    }
}
