package com.dalravik.player.themes;

import android.content.Context;
import android.util.Log;

import com.dalravik.player.themes.MusicPlayer.MusicService;
import com.dalravik.player.themes.MusicPlayer.PlayerState;

import java.util.Date;

/**
 * Pauses playback for a call and resumes it afterwards, using MusicService.wasStarted == false as
 * the mark that playback was paused for a call. A user pause also clears it, so a song in the
 * Paused state, which only the user's pause sets, is not resumed.
 */
public class CallRecevier extends PhoneStateReceiver {

	@Override
	protected void onIncomingCallStarted(Context ctx, String number, Date start) {
		Log.e("TAG", "incoming call started..." + start.getMinutes());
		if (MusicService.mediaPlayer != null
				&& MusicService.mediaPlayer.isPlaying()) {
			MusicService.mediaPlayer.pause();
			// Sets the mark the call-ended handlers check before resuming.
			MusicService.wasStarted = false;
		}

	}

	@Override
	protected void onIncomingCallEnded(Context ctx, String number, Date start,
			Date end) {

		if (MusicService.mediaPlayer != null
				&& MusicService.wasStarted == false && MusicService.playerState != PlayerState.Paused) {
			MusicService.mediaPlayer.start();
			MusicService.wasStarted = true;
		}
	}

	@Override
	protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
		Log.e("TAG", "outgoing call started...");
		if (MusicService.mediaPlayer != null
				&& MusicService.mediaPlayer.isPlaying()) {
			MusicService.mediaPlayer.pause();
			MusicService.wasStarted = false;
		}

	}

	@Override
	protected void onOutgoingCallEnded(Context ctx, String number, Date start,
			Date end) {
		if (MusicService.mediaPlayer != null
				&& MusicService.wasStarted == false && MusicService.playerState != PlayerState.Paused) {
			MusicService.mediaPlayer.start();
			MusicService.wasStarted = true;
		}
		Log.e("TAG", "outgoing call ended..." + start.getSeconds() + " "
				+ end.getSeconds());

	}

	@Override
	protected void onMissedCall(Context ctx, String number, Date start) {
		Log.e("TAG", "missed call...");
		// Like the call-ended handlers, a missed call sets wasStarted back to true after resuming.
		if (MusicService.mediaPlayer != null
				&& MusicService.wasStarted == false && MusicService.playerState != PlayerState.Paused) {
			MusicService.mediaPlayer.start();
			MusicService.wasStarted = true;
		}

	}

}
