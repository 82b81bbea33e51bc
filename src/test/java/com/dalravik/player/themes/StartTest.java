/*
 * Launches the app through `Host` and checks where each start leads. A first start shows the
 * disclaimer, and agreeing goes on through the splash to `MainActivity`. Later starts either scan
 * the media store when no library is stored or load the stored library. The library is checked
 * through `GlobalApplication`'s static lists, `DatabaseAdapter` and the Now Playing banner text.
 */
package com.dalravik.player.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.SongEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first start's disclaimer, and later starts that scan or load the library. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	Host host;

	@Before
	public void setUp() throws Exception {
		host = new Host();
	}

	@After
	public void tearDown() {
		host.close();
	}

	@Test
	public void firstStartShowsDisclaimerAndAgreeGoesOnThroughSplash() {
		// The first launch of a new host lands on the disclaimer.
		Disclaimer disclaimer = (Disclaimer) host.launch();
		// The privacy page's host can't be found here: the loading dialog closes, the Error dialog shows.
		assertFalse(disclaimer.loadingDialog.isShowing());
		assertTrue(host.screenText().endsWith("[dialog]\nError\nnet::ERR_NAME_NOT_RESOLVED\nOK\n"));
		host.tap("btnAgree");
		assertEquals("true", new AppPreferences(host.app).getDisclaimerFlag());
		// Agreeing stores "true", and after 2.5 s the screen that `advance` returns must be
		// `MainActivity`.
		assertTrue(host.advance(2500) instanceof MainActivity);
	}

	@Test
	public void exitOnlyClosesTheDisclaimer() {
		host.launch();
		host.tap("btnExit");
		// Exit leaves no activity in front and keeps the flag at "false".
		assertNull(host.foreground());
		assertEquals("false", new AppPreferences(host.app).getDisclaimerFlag());
	}

	@Test
	public void laterStartWithEmptyLibraryScansTheMusicRowsOfTheMediaStore() throws Exception {
		new AppPreferences(host.app).setDisclaimerFlag("true");
		// One music row plus one row with `IS_MUSIC` 0; only the music row may reach the library.
		host.addSong("Ada Stone", "Harbour Lights", "Morning Tide", "a.mp3", 185000);
		ContentValues ringtone = new ContentValues();
		ringtone.put(MediaStore.Audio.Media.TITLE, "Bell");
		ringtone.put(MediaStore.Audio.Media.IS_MUSIC, 0);
		host.app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ringtone);
		host.launch();
		host.advance(2500); // the first start registers for push messages
		// The library is still empty after that first launch; the scan happens on the next one.
		assertEquals(0, GlobalApplication.songLibrary.size());

		MainActivity main = (MainActivity) host.launch();

		// One stored song, so the row with `IS_MUSIC` 0 was skipped.
		assertEquals(1, new DatabaseAdapter(host.app).getAllSongs().size());
		SongEntry song = GlobalApplication.getLibrarySong(0);
		assertEquals("Morning Tide", song.getTitle());
		assertEquals("Harbour Lights", song.getAlbum());
		// The banner shows the title, a comma, then the artist.
		assertEquals("Morning Tide, Ada Stone", MainActivity.playerSongName.getText().toString());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof NowPlayingFragment);
	}

	@Test
	public void laterStartWithStoredLibraryLoadsIt() throws Exception {
		host.openMain();
		GlobalApplication.songLibrary.clear(); // a new process starts with empty lists
		GlobalApplication.playQueue.clear();

		// Counting `MainActivity` instances before the launch shows afterwards that it created
		// exactly one more.
		long mains = host.activities.stream().filter(c -> c.get() instanceof MainActivity).count();
		host.launch();
		host.advance(2500); // registered on the server already: no first start's delay

		assertEquals(mains + 1, host.activities.stream().filter(c -> c.get() instanceof MainActivity).count());
		// All six songs came back from the store.
		assertEquals(6, GlobalApplication.songLibrary.size());
		assertTrue(host.foreground() instanceof MainActivity);
		assertEquals("Morning Tide, Ada Stone", MainActivity.playerSongName.getText().toString());
	}
}
