/*
 * Refreshes the now-playing time text and seek bar from MusicService.mediaPlayer, then reposts
 * itself on NowPlayingFragment.uiHandler after 100 ms.
 */
package com.dalravik.player.themes;

import com.dalravik.player.themes.MusicPlayer.MusicService;

/**
 * Runnable that updates the progress of the playing track
 */
class NowPlayingProgressUpdater implements Runnable {
    @Override
    public void run() {
        if (MusicService.mediaPlayer != null) {
            long totalDuration = MusicService.mediaPlayer.getCurrentPosition();
            int progress = NowPlayingFragment.timeFormatter.percentage(totalDuration,
                            MusicService.mediaPlayer.getDuration());
            NowPlayingFragment.durationText.setText(NowPlayingFragment.timeFormatter
                    .formatDuration(totalDuration));
            NowPlayingFragment.progressBar.setProgress(progress);
        }
        // Reposted even with no media player, so the loop keeps polling until a seek listener
        // removes it.
        NowPlayingFragment.uiHandler.postDelayed(this, 100);
    }
}
