/*
 * Runnable that copies the music service player's position into the main activity's progress bar
 * and posts itself again on the main handler every 100 ms.
 */
package com.dalravik.player.themes;

import com.dalravik.player.themes.MusicPlayer.MusicService;

class ProgressUpdater implements Runnable {

	@Override
	public void run() {

		try {
			if (MusicService.mediaPlayer != null) {
				long currentDuration = MusicService.mediaPlayer
						.getCurrentPosition();
				// The position and duration, both in milliseconds, go through timeFormatter to
				// produce the bar value.
				int progress = MainActivity.timeFormatter.percentage(currentDuration,
						MusicService.mediaPlayer.getDuration());
				MainActivity.songProgressBar.setProgress(progress);
			}
		} catch (Exception e) {
		} finally {
			// Reschedules itself even without a player or after an exception.
			MainActivity.handler.postDelayed(this, 100);
		}
	}
}
