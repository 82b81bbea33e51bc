/*
 * Seek bar listener on the now-playing screen. It pauses the progress loop while the thumb is
 * dragged, seeks the media player to the released position, and always restarts the loop
 * afterwards. onProgressChanged does nothing, so dragging alone moves no audio.
 */
package com.dalravik.player.themes;

import android.widget.SeekBar;

import com.dalravik.player.themes.MusicPlayer.MusicService;

class NowPlayingSeekListener implements SeekBar.OnSeekBarChangeListener {
    final NowPlayingFragment fragment;

    NowPlayingSeekListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromTouch) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        try {
            // Removes the same progressUpdater instance that scheduleProgressUpdate posts, so the
            // bar is not overwritten during the drag.
            NowPlayingFragment.uiHandler.removeCallbacks(NowPlayingFragment.progressUpdater);
        } catch (Exception e) {
        }
    }

    /**
     * When user stops moving the progress handler
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            if (MusicService.mediaPlayer != null) {

                // remove message Handler from updating progress bar
                NowPlayingFragment.uiHandler.removeCallbacks(NowPlayingFragment.progressUpdater);

                // Length in milliseconds; computeOffset maps the bar's progress against it to give
                // the position passed to seekTo.
                int totalDuration = MusicService.mediaPlayer.getDuration();

                int currentPosition = NowPlayingFragment.timeFormatter.computeOffset(
                        seekBar.getProgress(), totalDuration);

                // forward or backward to certain seconds
                MusicService.mediaPlayer.seekTo(currentPosition);
            }
        } catch (NullPointerException ne) {
        } catch (Exception e) {
        } finally {
            // update timer progress again, even after a failed seek
            NowPlayingFragment.scheduleProgressUpdate();
        }
    }
}
