/*
 * Robolectric tests for the Update Library option. Each test opens the main screen through a fresh
 * Host and runs Update Library from an options popup. It then checks that the old screen is
 * destroyed and a new MainActivity replaces it. After that it checks what the rescan left in
 * GlobalApplication.songLibrary, the database and the song list, or which toast it showed.
 */
package com.dalravik.player.themes;

import static com.dalravik.player.themes.Host.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.ListView;

import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.SongEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Update Library from the options popups rescans the media store and restarts the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLibraryTest {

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

	/** Picks Update Library from the screen's options popup: a new main screen replaces it. */
	void updateLibrary() {
		// The screen is kept so the asserts below can check that the update replaced it with a new
		// instance and destroyed it.
		Activity before = host.foreground();
		host.tap("btnOption");
		host.pick("Update Library");
		assertNotSame(before, host.foreground());
		assertTrue(host.foreground() instanceof MainActivity);
		assertTrue(before.isDestroyed());
	}

	@Test
	public void updateFromAllSongsShowsProgressAndRestartsWithTheNewSong() throws Exception {
		host.addSong("Dana Reyes", "Salt Flats", "Copper Sky", "copper_sky.mp3", 190000);
		host.tap("btnMenu");
		host.tap("drawer_list", 0);
		// The count of dialogs shown so far makes get(dialogs) below pick the first dialog the
		// update opened: a ProgressDialog that must already be closed.
		int dialogs = ShadowDialog.getShownDialogs().size();

		updateLibrary();

		Dialog progress = ShadowDialog.getShownDialogs().get(dialogs);
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		// One song was added, so the in-memory library, the database and the reopened list must
		// all hold seven entries.
		assertEquals(7, GlobalApplication.songLibrary.size());
		assertTrue(titles(GlobalApplication.songLibrary).contains("Copper Sky"));
		assertEquals(7, new DatabaseAdapter(host.app).getAllSongs().size());
		host.tap("btnMenu");
		host.tap("drawer_list", 0);
		ListView list = (ListView) host.find("song_list");
		assertEquals(7, list.getAdapter().getCount());
		// The new song is expected at index 2 of the adapter.
		assertEquals("Copper Sky", ((SongEntry) list.getAdapter().getItem(2)).getTitle());
	}

	@Test
	public void aScanThatFailsSaysSo() {
		ContentValues untagged = new ContentValues(); // a song file with no artist or album
		untagged.put(MediaStore.Audio.Media.TITLE, "Demo");
		untagged.put(MediaStore.Audio.Media.DATA, new File(host.musicDir, "demo.mp3").getPath());
		untagged.put(MediaStore.Audio.Media.IS_MUSIC, 1);
		// This row has a title, path and music flag but no artist or album; the update must then
		// end with the failure toast.
		host.app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, untagged);
		updateLibrary();
		assertEquals("Library update failed...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void everyListPopupUpdatesAndDropsSongsGoneFromTheDevice() {
		host.app.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				MediaStore.Audio.Media.TITLE + "=?", new String[] {"Blue Kite"});
		// Drawer items 3 and 4 each open a screen with its own options popup, and the update is
		// run from each.
		int[] drawerItems = {3, 4};
		for (int item : drawerItems) {
			host.tap("btnMenu");
			host.tap("drawer_list", item);
			updateLibrary();
		}
		host.tap("btnOption");
		host.pick("Song List");
		updateLibrary();
		// Blue Kite was deleted from the media store, so five songs remain after the rescans.
		assertEquals(5, GlobalApplication.songLibrary.size());
		assertFalse(titles(GlobalApplication.songLibrary).contains("Blue Kite"));
	}
}
