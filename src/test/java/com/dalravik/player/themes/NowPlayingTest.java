/*
 * Each test starts on Now Playing after openMain, with the six sample songs queued. Controls are
 * tapped by id name through Host, which settles after each tap so the service commands they start
 * are delivered. Playback is read through the static MusicService.mediaPlayer, a Robolectric
 * player whose length comes from the media info Host registered for each file. advance moves
 * device time so the position grows and the progress updates run, and startId counts each command
 * handed to a service.
 */
package com.dalravik.player.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import com.dalravik.player.themes.MusicPlayer.MusicService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Now Playing's covers, controls and options popup, and the banner player. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {

	Host host;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		host = new Host();
		main = host.openMain();
	}

	@After
	public void tearDown() {
		host.close();
	}

	String text(String idName) {
		return ((TextView) host.find(idName)).getText().toString();
	}

	static boolean playing() {
		// The player is null until the first play creates it.
		return MusicService.mediaPlayer != null && MusicService.mediaPlayer.isPlaying();
	}

	/** The song files differ in length, so the player's duration tells which one it holds. */
	static int playerDuration() {
		// 185000, 201000 and 224000 ms belong to Morning Tide, Lantern Row and Neon Rain, as the
		// tests below assert.
		return MusicService.mediaPlayer.getDuration();
	}

	/** A finger dragging the seek bar's thumb to that percentage and letting go. */
	static void drag(SeekBar bar, int percent) {
		// The listener's start and stop calls bracket setProgress, so the app sees a user's drag
		// rather than a bare change of progress.
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		bar.setProgress(percent);
		listener.onStopTrackingTouch(bar);
	}

	/** Where the player is, in whole seconds, once a seek has been carried out. */
	int secondsIn() {
		// Settles first so the seek sent on release has reached the player.
		host.settle();
		return MusicService.mediaPlayer.getCurrentPosition() / 1000;
	}

	void openSongList() {
		host.tap("btnOption");
		host.pick("Song List");
	}

	@Test
	public void nowPlayingShowsTheQueueAndPlaysPausesStepsAndPlaysASelectedCover() {
		// The six songs from the sample list, all queued by the library update.
		assertEquals(6, NowPlayingFragment.coverFlow.getAdapter().getCount());
		assertEquals("Morning Tide", text("playersongname"));
		assertEquals("Ada Stone", text("playerartistname"));

		host.tap("playerplay");
		assertTrue(playing());
		assertTrue(NowPlayingFragment.pauseButton.isShown());
		host.tap("playerforward");
		assertEquals("Lantern Row", text("playersongname"));
		assertEquals(201000, playerDuration());
		host.tap("playerbackward");
		assertEquals("Morning Tide", text("playersongname"));
		assertEquals(185000, playerDuration());
		host.tap("playerpause");
		assertFalse(playing());
		assertTrue(NowPlayingFragment.playButton.isShown());

		// Settling lets the cover flow's selection handling run; the chosen song then plays even
		// though it was paused before.
		NowPlayingFragment.coverFlow.setSelection(3); // where a swipe through the covers stops
		host.settle();
		assertEquals("Neon Rain", text("playersongname"));
		assertEquals("Bram Okafor", text("playerartistname"));
		assertTrue(playing());
		assertEquals(224000, playerDuration());
	}

	@Test
	public void nextStartsTheNextSongOnce() {
		host.tap("playerplay");
		// Host.deliver raises startId once for each intent a service receives, so exactly one more
		// means forward sent a single command.
		int commands = host.startId;
		host.tap("playerforward");
		assertTrue(playing());
		assertEquals(commands + 1, host.startId); // the cover play() selects sends no STOP and PLAY
	}

	@Test
	public void repeatGoesOffOneAllOffAndNowPlayingShowsTheStoredState() {
		AppPreferences prefs = new AppPreferences(host.app);
		// The shown button gives the current state. Each tap stores the next one, cycling through
		// 0 (off), 1 (one) and 2 (all), as the values asserted below show.
		assertTrue(NowPlayingFragment.repeatAllButton.isShown()); // all until changed
		host.tap("playerrepeatall");
		assertEquals("0", prefs.getRepeatState());
		host.tap("playerrepeat");
		assertEquals("1", prefs.getRepeatState());
		assertTrue(NowPlayingFragment.repeatOneButton.isShown());
		assertFalse(NowPlayingFragment.repeatButton.isShown());
		host.tap("playerrepeatone");
		assertEquals("2", prefs.getRepeatState());
		host.tap("playerrepeatall");
		assertEquals("0", prefs.getRepeatState());

		openSongList();
		// Coming back through the banner rebuilds Now Playing, which must show the stored "0", not
		// the default repeat-all.
		host.tap("bannerplayer");
		assertTrue(NowPlayingFragment.repeatButton.isShown());
		assertFalse(NowPlayingFragment.repeatAllButton.isShown());
	}

	@Test
	public void seekBarShowsTheElapsedTimeAndDraggingItMovesThePlayback() {
		host.tap("playerplay");
		// 65.5 s of playing shows as 1:05 in whole seconds; 65 of 185 s is 35.1%, so the bar shows
		// 35.
		host.advance(65500);
		assertEquals("1:05", text("txtDuration"));
		SeekBar bar = (SeekBar) host.find("songProgressBar");
		assertEquals(35, bar.getProgress()); // 65 of 185 s

		drag(bar, 50);
		// Half of 185000 ms is 92500 ms, which gives 92 whole seconds.
		assertEquals(92, secondsIn()); // half of 185 s, in whole seconds
		host.advance(1500);
		assertEquals("1:33", text("txtDuration"));
		assertTrue(playing());
	}

	@Test
	public void shuffleMixesTheQueue() {
		host.tap("playerplay");
		List<Object> before = new ArrayList<>(GlobalApplication.playQueue);
		// Tries up to four shuffles and stops at the first that changes the order, since one
		// shuffle may keep it.
		for (int i = 0; i < 4 && GlobalApplication.playQueue.equals(before); i++) { // a shuffle may keep the order
			host.tap("playershuffle");
		}
		assertNotEquals(before, GlobalApplication.playQueue);
		assertEquals(6, GlobalApplication.playQueue.size());
		// Together with the size of 6, this shows the queue holds the same songs in a new order.
		assertTrue(GlobalApplication.playQueue.containsAll(before));
	}

	@Test
	public void optionsPopupOpensTheSongListAndUpdatesTheLibrary() throws Exception {
		openSongList();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof SongListFragment);
		assertEquals("Songs", MainActivity.headerTitle.getText().toString());
		host.back();
		host.addSong("Dana Reyes", "Salt Flats", "Copper Sky", "copper_sky.mp3", 190000);
		host.tap("btnOption");
		// pick returns the foreground after settling, so a different object means updating the
		// library brought up a new main screen.
		assertTrue(host.pick("Update Library") != main);
		// Seven is the six sample songs plus Copper Sky, which was added after the first update.
		assertEquals(7, GlobalApplication.songLibrary.size());
	}

	@Test
	public void bannerShowsTheSongAndPlaysPausesStepsSeeksAndOpensNowPlaying() {
		openSongList(); // the banner shows on every screen but Now Playing
		assertEquals("Morning Tide, Ada Stone", text("playersongname"));
		host.tap("bannerplay");
		assertTrue(playing());
		host.tap("bannerforward");
		assertEquals("Lantern Row, Ada Stone", text("playersongname"));
		assertEquals(201000, playerDuration());
		host.tap("bannerback");
		assertEquals("Morning Tide, Ada Stone", text("playersongname"));
		host.advance(65500);
		// The banner's bar follows the same 65 of 185 s as the one on Now Playing.
		assertEquals(35, MainActivity.songProgressBar.getProgress());
		drag(MainActivity.songProgressBar, 50);
		assertEquals(92, secondsIn());
		host.tap("bannerpause");
		assertFalse(playing());

		host.tap("bannerplayer");
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof NowPlayingFragment);
		// The banner hides on Now Playing.
		assertFalse(MainActivity.bannerPlayer.isShown());
		assertEquals("Morning Tide", text("playersongname"));
	}

	@Test
	public void bannerOpensNowPlayingOnTheSongPlayingWithoutRestartingIt() {
		openSongList();
		host.tap("bannerplay");
		host.tap("bannerforward");
		// Five seconds of playing before opening Now Playing; a position of at least 5000 ms shows
		// the song was not started again.
		host.advance(5000);
		host.tap("bannerplayer");
		assertEquals("Lantern Row", text("playersongname"));
		// Cover 1 is Lantern Row, the second song in the queue.
		assertEquals(1, NowPlayingFragment.coverFlow.getSelectedItemPosition());
		assertTrue(playing());
		assertEquals(201000, playerDuration());
		assertTrue(MusicService.mediaPlayer.getCurrentPosition() >= 5000);
	}
}
