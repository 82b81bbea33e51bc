/*
 * Exercises the music service through the Now Playing buttons, audio focus changes and phone-call
 * states. The static helper `playing` reads the service's shared static player and song index, so
 * every check sees the same player the buttons drive. Each test starts from a new `Host` with the
 * main screen open and closes it afterwards. Within a test, steps build on one another through
 * that shared player and queue. The tests check the foreground notification's rendered views, the
 * Recent table, what happens at a song's end under each repeat state, and pausing and resuming
 * around calls that arrive both through the telephony shadow and as broadcasts.
 */
package com.dalravik.player.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalravik.player.themes.MusicPlayer.MusicService;
import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.SongEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

/** The playback service, its notification, repeat modes, Recent, audio focus and calls. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {

	/**
	 * The harness for one test, created anew in `setUp` and closed in `tearDown`.
	 */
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

	/** The title of the queue song the player is playing, or null when nothing plays. */
	static String playing() {
		// Returns null both when there is no player and when it is paused, so
		// `assertNull(playing())` cannot tell those apart; tests that need the difference check
		// `mediaPlayer` itself. The title comes from the play queue at `songIndex`, not from the
		// library.
		return MusicService.mediaPlayer != null && MusicService.mediaPlayer.isPlaying()
				? GlobalApplication.getQueueSong(MusicService.songIndex).getTitle() : null;
	}

	/** The player notification as the status bar draws it. */
	View notification() {
		// Takes the last notification passed to `startForeground` and inflates its `RemoteViews`
		// into a throwaway `FrameLayout`, so its text views can be read by id.
		Notification n = shadowOf(host.service(MusicService.class)).getLastForegroundNotification();
		return n.contentView.apply(host.app, new FrameLayout(host.app));
	}

	@Test
	public void nowPlayingButtonsDriveTheServiceItsNotificationAndRecent() {
		host.tap("playerplay");
		assertEquals("Morning Tide", playing());
		assertNotNull(ReflectionHelpers.getField(MusicService.mediaPlayer, "mWakeLock")); // keeps the device awake with the screen off
		assertEquals("Morning Tide", ((TextView) notification().findViewById(R.id.songname)).getText().toString());
		assertEquals("Harbour Lights", ((TextView) notification().findViewById(R.id.albumname)).getText().toString());

		// Three seconds of play before pausing let the position check after resuming tell a resume
		// (3000 ms or more) from a restart (near 0).
		host.advance(3000);
		host.tap("playerpause");
		assertNull(playing());
		host.tap("playerplay");
		assertEquals("Morning Tide", playing());
		assertTrue(MusicService.mediaPlayer.getCurrentPosition() >= 3000); // resumed, not restarted
		host.tap("playerforward");
		assertEquals("Lantern Row", playing());
		assertEquals("Lantern Row", ((TextView) notification().findViewById(R.id.songname)).getText().toString());
		// Back from the second queue song returns to the first, and the Now Playing screen's title
		// follows.
		host.tap("playerbackward");
		assertEquals("Morning Tide", playing());
		assertEquals("Morning Tide", NowPlayingFragment.songNameText.getText().toString());

		// Each newly loaded song once, the latest first; resuming records nothing.
		List<?> recent = new DatabaseAdapter(host.app).getRecent();
		// Morning Tide, Lantern Row, Morning Tide were loaded, yet there are two rows: loading
		// Morning Tide again moved its row to the top instead of adding one.
		assertEquals(2, recent.size());
		SongEntry first = (SongEntry) recent.get(0);
		assertEquals("Morning Tide", first.getTitle());
		assertEquals("Harbour Lights", first.getAlbum());
		assertEquals("Ada Stone", first.getArtist());
		// The stored path must match library entry 0, the song the queue starts with here.
		assertEquals(GlobalApplication.getLibrarySong(0).getPath(), first.getPath());
		assertEquals("Lantern Row", ((SongEntry) recent.get(1)).getTitle());
		// The queries above must leave no cursor open.
		assertEquals(0, Host.openCursors().size());
	}

	/** Lets the playing song run out. */
	void finishSong() {
		// Seeks one second before the end and then advances one second, so the song runs out.
		MusicService.mediaPlayer.seekTo(MusicService.mediaPlayer.getDuration() - 1000);
		host.advance(1000);
	}

	@Test
	public void aSongsEndFollowsTheRepeatMode() {
		AppPreferences prefs = new AppPreferences(host.app);
		// With repeat state "1", the ending song starts again from its beginning, which the
		// position under 1000 ms confirms.
		prefs.setRepeatState("1");
		host.tap("playerplay");
		finishSong();
		assertEquals("Morning Tide", playing());
		assertTrue(MusicService.mediaPlayer.getCurrentPosition() < 1000);

		// With "0" the next queue song loads, and it is recorded at the top of Recent.
		prefs.setRepeatState("0");
		finishSong();
		assertEquals("Lantern Row", playing());
		assertEquals("Lantern Row", ((SongEntry) new DatabaseAdapter(host.app).getRecent().get(0)).getTitle());
		// Four forwards from Lantern Row reach Blue Kite, the last queue song, and with "2" its
		// end wraps to the first song.
		for (int i = 0; i < 4; i++) host.tap("playerforward");
		assertEquals("Blue Kite", playing());
		prefs.setRepeatState("2");
		finishSong();
		assertEquals("Morning Tide", playing());

		// Five forwards from the first song reach the last one again; with "0" its end stops
		// playback and takes the service out of the foreground.
		for (int i = 0; i < 5; i++) host.tap("playerforward");
		assertEquals("Blue Kite", playing());
		prefs.setRepeatState("0");
		finishSong();
		assertNull(playing());
		assertTrue(shadowOf(host.service(MusicService.class)).isForegroundStopped()); // its notification goes
	}

	@Test
	public void focusLossPausesDuckingLowersAndGainRestores() {
		host.tap("playerplay");
		AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
		// The listener comes from the last focus request the shadow recorded, the one made when
		// play started.
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

		// Ducking keeps the song playing at left volume 0.1, and the following gain restores 1.0.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertEquals("Morning Tide", playing());
		assertEquals(0.1f, shadowOf(MusicService.mediaPlayer).getLeftVolume(), 0.001f);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(1.0f, shadowOf(MusicService.mediaPlayer).getLeftVolume(), 0.001f);

		// A transient loss pauses, and the following gain resumes because the pause was not the
		// user's.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertNull(playing());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals("Morning Tide", playing());

		host.tap("playerpause"); // what the user paused stays paused
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertNull(playing());
	}

	/**
	 * Sets the receiver's private static `lastState` back to idle through reflection, so each call
	 * test begins from an idle line whatever an earlier broadcast left there.
	 */
	static void resetPhoneState() throws ReflectiveOperationException {
		Field last = PhoneStateReceiver.class.getDeclaredField("lastState");
		last.setAccessible(true);
		last.setInt(null, TelephonyManager.CALL_STATE_IDLE);
	}

	/**
	 * Sends a phone-state broadcast with the given `EXTRA_STATE` string and then settles, so the
	 * receiver has run before the caller asserts.
	 */
	void callState(String state) {
		host.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state));
		host.settle();
	}

	@Test
	public void aCallPausesAndItsEndResumes() throws Exception {
		resetPhoneState();
		host.tap("playerplay");
		host.tap("playerpause");
		host.tap("playerplay"); // resumed by the user
		TelephonyManager phone = (TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow's call state reaches the app through `TelephonyManager`, a different path
		// from the broadcasts that follow; ringing must pause even a song the user had paused and
		// resumed.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertNull(playing());
		// Off-hook after ringing is an answered call; playback comes back only once the line is
		// idle again.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals("Morning Tide", playing());

		callState(TelephonyManager.EXTRA_STATE_RINGING); // an answered incoming call
		assertNull(playing());
		callState(TelephonyManager.EXTRA_STATE_OFFHOOK);
		callState(TelephonyManager.EXTRA_STATE_IDLE);
		assertEquals("Morning Tide", playing());
		callState(TelephonyManager.EXTRA_STATE_OFFHOOK); // an outgoing call
		assertNull(playing());
		callState(TelephonyManager.EXTRA_STATE_IDLE);
		assertEquals("Morning Tide", playing());
		// Opening the Song List and then returning through the banner shows Now Playing again, and
		// its pause button must reflect that the player resumed while the screen was elsewhere.
		host.tap("btnOption");
		host.pick("Song List");
		host.tap("bannerplayer");
		assertTrue(NowPlayingFragment.pauseButton.isShown()); // playing again, as the screen shows
	}

	@Test
	public void aSongTheUserPausedStaysPausedThroughCalls() throws Exception {
		// The user's pause must survive both call paths: ringing then idle through the shadow, a
		// missed call and an outgoing call through broadcasts.
		resetPhoneState();
		host.tap("playerplay");
		host.tap("playerpause");
		TelephonyManager phone = (TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertNull(playing());
		callState(TelephonyManager.EXTRA_STATE_RINGING); // a missed call
		callState(TelephonyManager.EXTRA_STATE_IDLE);
		assertNull(playing());
		callState(TelephonyManager.EXTRA_STATE_OFFHOOK); // an outgoing call
		callState(TelephonyManager.EXTRA_STATE_IDLE);
		assertNull(playing());
	}
}
