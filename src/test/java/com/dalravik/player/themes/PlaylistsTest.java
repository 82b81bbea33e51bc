/*
 * Drives the playlist screens with taps through `Host` and checks both what the lists show and
 * what `DatabaseAdapter` stores. Helpers open the Playlists drawer item, type into
 * `txtPlaylistname`, seed playlists straight into the store from library songs, and read the rows
 * of a list or grid back by building each adapter row. The last test calls the store directly to
 * fix its rules: new ids rise, a name already held returns 0, keeping one's own name is allowed,
 * and re-adding a favourite or recent song moves its single row rather than adding a second one.
 */
package com.dalravik.player.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.PlaylistEntry;
import com.dalravik.player.themes.model.SongEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Playlists (the grid with search, Add, open with search, Edit), and the store's rules under it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

	Host host;
	MainActivity main;
	/**
	 * One adapter, opened in `setUp` on the app context, used both to seed data and to check the
	 * store.
	 */
	DatabaseAdapter db;

	@Before
	public void setUp() throws Exception {
		host = new Host();
		main = host.openMain();
		db = new DatabaseAdapter(host.app);
	}

	@After
	public void tearDown() {
		host.close();
	}

	@Test
	public void addAPlaylistWithPickedSongsThenOpenAndSearchIt() {
		openPlaylists();
		host.tap("btnAddPlaylist");
		name("Road Trip");
		host.tap("btnAddSongs");
		// Add Songs with a free name moves on to the song picker.
		assertEquals(SelectSongsFragment.class, current().getClass());
		host.tap("chkSong", 0); // Afterglow
		host.tap("chkSong", 2); // Gravel Hymn
		host.tap("btnDone");

		// The store was empty, so the new playlist is row 0.
		PlaylistEntry playlist = (PlaylistEntry) db.getPlaylists().get(0);
		assertEquals("Road Trip", playlist.getName());
		List<?> songs = db.getPlaylistSongs(playlist.getId());
		assertEquals("[Afterglow, Gravel Hymn]", titles(songs));
		SongEntry first = (SongEntry) songs.get(0);
		assertEquals("City of Glass", first.getAlbum());
		assertEquals("Bram Okafor", first.getArtist());
		assertEquals(new File(host.musicDir, "afterglow.mp3").getPath(), first.getPath());

		// Back returns to the grid, which now lists the new playlist.
		host.back();
		assertEquals("[Road Trip]", rows("playlistgrid"));
		host.tap("playlistgrid", 0);
		assertEquals(PlaylistDetailFragment.class, current().getClass());
		assertEquals("[Afterglow, Gravel Hymn]", rows("song_list"));
		host.tap("btnSearch");
		// The detail screen's search matches part of a title regardless of case, so "grav" finds
		// Gravel Hymn.
		MainActivity.searchBox.setText("grav");
		host.settle();
		assertEquals("[Gravel Hymn]", rows("song_list"));
	}

	@Test
	public void editRenamesAddsSongsAndRemovesOne() {
		// Seeded straight into the store, so the test starts from an existing two-song playlist.
		String id = playlist("Road Trip", "Afterglow", "Gravel Hymn");
		openPlaylists();
		host.tap("playlistgrid", 0);
		// On the detail screen the same `btnAddPlaylist` id opens the edit screen, prefilled with
		// the current name.
		host.tap("btnAddPlaylist");
		assertEquals(PlaylistEditFragment.class, current().getClass());
		assertEquals("Road Trip", name(null));
		name("Long Drive");
		host.tap("btnAddSongs");
		assertEquals("[Blue Kite, Lantern Row, Morning Tide, Neon Rain]", rows("song_list")); // not yet in it
		// Row 0 of that picker is Blue Kite, its first song.
		host.tap("chkSong", 0);
		host.tap("btnDone");
		assertEquals(PlaylistEditFragment.class, current().getClass());
		// Newly picked songs are appended after the playlist's existing ones.
		assertEquals("[Afterglow, Gravel Hymn, Blue Kite]", rows("list_song_list"));

		// `btnClose` on row 0 removes Afterglow at once from both the screen and the store; the
		// rename was saved as well, with no second playlist made.
		host.tap("btnClose", 0);
		assertEquals("[Gravel Hymn, Blue Kite]", rows("list_song_list"));
		assertEquals("[Gravel Hymn, Blue Kite]", titles(db.getPlaylistSongs(id)));
		assertEquals(1, db.getPlaylists().size());
		assertEquals("Long Drive", ((PlaylistEntry) db.getPlaylists().get(0)).getName());
	}

	@Test
	public void aNameAnotherPlaylistHoldsIsRefusedOnAddAndOnRename() {
		// Seeded in this order, so Gym is at grid index 1.
		playlist("Road Trip");
		playlist("Gym");
		openPlaylists();
		host.tap("btnAddPlaylist");
		name("Road Trip");
		host.tap("btnAddSongs");
		// The clash shows as an error on the name field, and the add screen stays in place.
		assertEquals("Already exist", ((EditText) host.find("txtPlaylistname")).getError().toString());
		assertEquals(PlaylistAddFragment.class, current().getClass());

		host.back();
		host.tap("playlistgrid", 1);
		host.tap("btnAddPlaylist");
		name("Road Trip");
		host.tap("btnAddSongs");
		assertEquals("Already exist", ((EditText) host.find("txtPlaylistname")).getError().toString());
		// The refused rename leaves Gym's row unchanged.
		assertEquals(2, db.getPlaylists().size());
		assertEquals("Gym", ((PlaylistEntry) db.getPlaylists().get(1)).getName());

		name("Gym"); // its own name is no clash
		host.tap("btnAddSongs");
		assertEquals(SelectSongsFragment.class, current().getClass());
	}

	@Test
	public void theAddScreenAddsMoreSongsToItsPlaylistAfterDone() {
		openPlaylists();
		host.tap("btnAddPlaylist");
		name("Road Trip");
		host.tap("btnAddSongs");
		host.tap("chkSong", 0);
		host.tap("btnDone");
		// After Done the add screen stays current, now tied to the playlist it saved.
		assertEquals(PlaylistAddFragment.class, current().getClass());

		host.tap("btnAddSongs"); // more songs, the name unchanged: no clash with itself
		assertEquals(SelectSongsFragment.class, current().getClass());
		host.tap("chkSong", 0); // Blue Kite: Afterglow is no longer offered
		host.tap("btnDone");
		// Still one playlist: the second Done added to the saved one instead of creating another.
		assertEquals(1, db.getPlaylists().size());
		assertEquals("[Afterglow, Blue Kite]", titles(db.getPlaylistSongs(((PlaylistEntry) db.getPlaylists().get(0)).getId())));
	}

	@Test
	public void theGridSearchFiltersThePlaylistsAndARowOpensTheOneShown() {
		playlist("Road Trip");
		playlist("Gym", "Neon Rain");
		openPlaylists();
		host.tap("btnSearch");
		// "GY" matches Gym, so the grid search ignores case.
		MainActivity.searchBox.setText("GY");
		host.settle();
		assertEquals("[Gym]", rows("playlistgrid"));
		// Row 0 of the filtered grid opens Gym, not Road Trip, the first playlist of the
		// unfiltered grid.
		host.tap("playlistgrid", 0);
		assertEquals("Gym", MainActivity.headerTitle.getText().toString());
		assertEquals("[Neon Rain]", rows("song_list"));
	}

	@Test
	public void storeRulesPlaylistNamesAndMovingReAddedFavouritesAndRecents() {
		// `savePlaylist` with id 0 creates a playlist and returns its new id, positive and rising.
		int trip = db.savePlaylist("Road Trip", 0);
		int gym = db.savePlaylist("Gym", 0);
		assertTrue(trip > 0 && gym > trip);
		// A name already held returns 0; saving under one's own id and name returns that id.
		assertEquals(0, db.savePlaylist("Gym", 0));
		assertEquals(trip, db.savePlaylist("Road Trip", trip));
		// `savePlaylistById` renames: another playlist's name gives 0, and a free name gives back
		// the id.
		assertEquals(0, db.savePlaylistById(trip + "", "Gym"));
		assertEquals(gym, db.savePlaylistById(gym + "", "Gym Mix"));
		assertEquals("Gym Mix", ((PlaylistEntry) db.getPlaylists().get(1)).getName());

		for (String title : new String[] { "Morning Tide", "Neon Rain", "Morning Tide" }) {
			SongEntry s = song(title);
			// The fields go in the order the add methods take them; album id, duration and art URI
			// become strings by concatenation, so a null URI becomes "null".
			String[] v = { s.getArtist(), s.getAlbum(), s.getTitle(), s.getPath(), s.getAlbumId() + "", s.getDuration() + "",
					s.getAlbumArtUri() + "" };
			db.addFavorite(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
			db.addRecent(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
		}
		// Each table keeps one row per song: the re-added Morning Tide moves to the end of
		// Favorites and to the front of Recent.
		assertEquals("[Neon Rain, Morning Tide]", titles(db.getFavorites()));
		assertEquals("[Morning Tide, Neon Rain]", titles(db.getRecent()));
	}

	/** Drawer item 2. */
	void openPlaylists() {
		host.tap("btnMenu");
		host.tap("drawer_list", 2);
		assertEquals(PlaylistFragment.class, current().getClass());
	}

	/** Types a playlist name (null: none) and returns what the name field holds. */
	String name(String text) {
		EditText field = (EditText) host.find("txtPlaylistname");
		if (text != null) field.setText(text);
		return field.getText().toString();
	}

	/** A stored playlist with those library songs; returns its id. */
	String playlist(String name, String... titles) {
		// The id is turned into a string because `addSongToPlaylist` takes it as one.
		String id = db.savePlaylist(name, 0) + "";
		for (String title : titles) {
			SongEntry s = song(title);
			db.addSongToPlaylist(id, s.getArtist(), s.getAlbum(), s.getTitle(), s.getPath(), s.getAlbumId() + "",
					s.getDuration() + "", s.getAlbumArtUri() + "");
		}
		return id;
	}

	/**
	 * Finds a library song by exact title and fails the test with an `AssertionError` when none
	 * matches.
	 */
	static SongEntry song(String title) {
		for (Object song : GlobalApplication.songLibrary) {
			if (((SongEntry) song).getTitle().equals(title)) return (SongEntry) song;
		}
		throw new AssertionError("no song " + title);
	}

	/** The names or titles the rows of a shown list or grid show. */
	String rows(String listId) {
		// Builds every row view from the adapter instead of reading the list's children, so rows
		// outside the visible area count too; it reads `songname`, falling back to `albumname` for
		// rows without one.
		AdapterView<?> list = (AdapterView<?>) host.find(listId);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			TextView text = (TextView) row.findViewById(R.id.songname);
			shown.add((text != null ? text : (TextView) row.findViewById(R.id.albumname)).getText().toString());
		}
		return shown.toString();
	}

	static String titles(List<?> songs) {
		return Host.titles(songs).toString();
	}

	Fragment current() {
		// The fragment in the main container, which tells which screen is showing.
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
	}
}
