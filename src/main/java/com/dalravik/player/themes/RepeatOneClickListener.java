/*
 * Click handler on the plain repeat button: stores repeat state "1" in the fragment's
 * AppPreferences and shows only the repeat-one button, whose handler next selects repeat-all.
 */
package com.dalravik.player.themes;

import android.view.View;

class RepeatOneClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;

    RepeatOneClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hideKeyboard();
        fragment.repeatPrefs.setRepeatState("1");
        NowPlayingFragment.repeatButton.setVisibility(View.GONE);
        NowPlayingFragment.repeatOneButton.setVisibility(View.VISIBLE);
        NowPlayingFragment.repeatAllButton.setVisibility(View.GONE);
    }
}
