/*
 * Requests music-stream audio focus and passes focus changes on to a StateListener. Gaining focus
 * calls refresh, while losses call onPlayingChanged with a flag that says whether playback may
 * continue quietly.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {

	AudioManager audioManager;
	StateListener listener;

	public AudioFocusController(Context applicationContext, StateListener listener) {
		audioManager = (AudioManager)applicationContext.getSystemService(Context.AUDIO_SERVICE);
		this.listener = listener;
	}
	  
	public boolean requestFocus() {
		// True only when focus is granted at once; any other result, such as a failed request,
		// gives false.
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// With no listener, every focus change is ignored.
		if (listener != null) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				listener.refresh();
				break;

			case AudioManager.AUDIOFOCUS_LOSS:
			// A permanent loss and a short loss are handled alike: playback is reported as
			// stopped.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				listener.onPlayingChanged(false);
				break;

			// Ducking allows quieter playback, so playing stays true.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				listener.onPlayingChanged(true);
				break;

			default:
				break;
			}
		}
	}
}
