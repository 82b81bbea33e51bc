/*
 * Handles a tap on a cover in the now-playing cover flow by restarting playback on that cover's
 * song. It looks the cover up in the fragment's adapter, sends STOP to the music service, points
 * MusicService.songIndex at the tapped id, then sends PLAY.
 */
package com.dalravik.player.themes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalravik.player.themes.MusicPlayer.MusicService;
import com.dalravik.player.themes.coverflow.CoverItem;

class CoverItemClickListener implements AdapterView.OnItemClickListener {

    final NowPlayingFragment fragment;

    CoverItemClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        CoverItem coverItem = (CoverItem) fragment.coverAdapter
                        .getItem((int) id);
        if (coverItem != null) {
            fragment.getActivity().startService(
                            new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP")
                                    .setPackage(fragment.getActivity().getPackageName()));
            // Set between STOP and PLAY, with the item id used as the queue index. There is no
            // check against the current index, so tapping the current cover also sends STOP and
            // PLAY.
            MusicService.songIndex = (int) id;
            fragment.getActivity().startService(
                            new Intent("com.dalravik.player.themes.MusicPlayer.action.PLAY")
                                    .setPackage(fragment.getActivity().getPackageName()));
        }
    }
}
