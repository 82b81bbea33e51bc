/*
 * Seek bar listener for the main screen's player bar. While the thumb is dragged, the periodic
 * MainActivity.updateTask is taken off MainActivity.handler. On release, the bar's progress is
 * turned into a playback position and the update loop is started again.
 */
package com.dalravik.player.themes;

import android.widget.SeekBar;

import com.dalravik.player.themes.MusicPlayer.MusicService;

class MainSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    MainSeekBarChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromTouch) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        try {
            MainActivity.handler.removeCallbacks(MainActivity.updateTask);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            if (MusicService.mediaPlayer != null) {

                MainActivity.handler.removeCallbacks(MainActivity.updateTask);

                // Track length in milliseconds from MediaPlayer; computeOffset maps the bar's
                // progress onto it, and the result goes straight to seekTo.
                int totalDuration = MusicService.mediaPlayer.getDuration();

                int currentPosition = MainActivity.timeFormatter.computeOffset(
                        seekBar.getProgress(), totalDuration);

                // forward or backward to certain seconds
                MusicService.mediaPlayer.seekTo(currentPosition);
                // update timer progress again
                MainActivity.scheduleBannerUpdate();
            }
        } catch (NullPointerException ne) {
        } catch (Exception e) {
        }
    }
}
