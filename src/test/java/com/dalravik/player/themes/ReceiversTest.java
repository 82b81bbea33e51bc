/*
 * Drives the player from outside its screens, through the player notification's buttons,
 * media-button key broadcasts and the becoming-noisy broadcast, and checks the result with
 * `PlaybackServiceTest.playing`. `tapNotification` inflates the notification's `RemoteViews` and
 * clicks a view in them. `key` sends one `KeyEvent` in a media-button broadcast, and `press` sends
 * the down and up pair.
 */
package com.dalravik.player.themes;

import static com.dalravik.player.themes.PlaybackServiceTest.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.dalravik.player.themes.MusicPlayer.MusicService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification's buttons and the media buttons or unplugged headphones reach the player. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	Host host;

	@Before
	public void setUp() throws Exception {
		host = new Host();
		host.openMain();
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** Taps a button of the player notification the status bar shows. */
	void tapNotification(int button) {
		NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads the notification posted under id 2, the player notification.
		Notification n = shadowOf(manager).getNotification(2);
		n.contentView.apply(host.app, new FrameLayout(host.app)).findViewById(button).performClick();
		host.settle();
	}

	@Test
	public void notificationButtonsControlThePlayer() {
		host.tap("playerplay");
		// `btnPlay` toggles: one tap pauses and the next resumes the same song.
		tapNotification(R.id.btnPlay);
		assertNull(playing());
		tapNotification(R.id.btnPlay);
		assertEquals("Morning Tide", playing());
		tapNotification(R.id.btnNext);
		assertEquals("Lantern Row", playing());
		tapNotification(R.id.btnBack);
		assertEquals("Morning Tide", playing());

		// Stop ends playback, clears every notification and brings back the Now Playing play
		// button.
		tapNotification(R.id.btnStop);
		assertNull(playing());
		NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(manager).size());
		assertTrue(host.find("playerplay").isShown());
	}

	void key(int code, int action) {
		host.app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
		host.settle();
	}

	void press(int code) {
		key(code, KeyEvent.ACTION_DOWN);
		key(code, KeyEvent.ACTION_UP);
	}

	@Test
	public void mediaButtonsAndUnpluggedHeadphonesReachThePlayer() {
		// Play/pause starts the first song from nothing, and the headset hook toggles like
		// play/pause.
		press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		assertEquals("Morning Tide", playing());
		press(KeyEvent.KEYCODE_HEADSETHOOK);
		assertNull(playing());
		press(KeyEvent.KEYCODE_MEDIA_PLAY);
		assertEquals("Morning Tide", playing());
		press(KeyEvent.KEYCODE_MEDIA_NEXT);
		assertEquals("Lantern Row", playing());
		press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		assertEquals("Morning Tide", playing());
		press(KeyEvent.KEYCODE_MEDIA_PAUSE);
		assertNull(playing());
		key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.ACTION_UP); // a release alone does nothing
		assertNull(playing());
		// Playing again, so the noisy broadcast that follows has something to pause.
		press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);

		host.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		host.settle();
		assertNull(playing());
		assertNotNull(MusicService.mediaPlayer); // paused, not stopped
		// Stop releases the player, so the static field becomes null.
		press(KeyEvent.KEYCODE_MEDIA_STOP);
		assertNull(MusicService.mediaPlayer);
	}
}
