package com.dalravik.player.themes.MusicPlayer;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses on ringing or an active call and resumes when the call ends, using wasStarted to tell
 * whether a resume is owed; a song the user paused stays paused.
 */
class CallStateListener extends PhoneStateListener {

	final MusicService service;

	CallStateListener(MusicService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		// React to incoming call.
		if (state == TelephonyManager.CALL_STATE_RINGING) {
			if (MusicService.mediaPlayer != null) {
				if (MusicService.mediaPlayer.isPlaying()) {
					MusicService.mediaPlayer.pause();
					MusicService.wasStarted = false;
				}
			}
		} else if (state == TelephonyManager.CALL_STATE_IDLE) {
			if (MusicService.mediaPlayer != null) {
				// pause() also clears wasStarted, so a user pause is told apart by the Paused state.
				if (!MusicService.wasStarted && MusicService.playerState != PlayerState.Paused) {
					MusicService.mediaPlayer.start();
					MusicService.wasStarted = true;
				}
			}

		} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
			if (MusicService.mediaPlayer != null) {
				if (MusicService.mediaPlayer.isPlaying()) {
					MusicService.mediaPlayer.pause();
					MusicService.wasStarted = false;
				}
			}
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
