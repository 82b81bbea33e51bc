package com.dalravik.player.themes;

import com.dalravik.player.themes.MusicPlayer.MusicService;

/**
 * Updates the progress bar about ten times a second while the app runs.
 */
class ProgressUpdater implements Runnable {

	@Override
	public void run() {

		try {
			if (MusicService.mediaPlayer != null) {
				long currentDuration = MusicService.mediaPlayer
						.getCurrentPosition();
				int progress = MainActivity.timeFormatter.percentage(currentDuration,
						MusicService.mediaPlayer.getDuration());
				MainActivity.songProgressBar.setProgress(progress);
			}
			// Reschedules itself even without a player; an exception stops the cycle for good
			// because the repost is skipped.
			MainActivity.handler.postDelayed(this, 100);
		} catch (Exception e) {
		}
	}
}
