/*
 * Opens the Song List, Recent and Favorites screens and checks their rows, filtering through the
 * shared `MainActivity.searchBox`, and removing a row, checked against both the screen and the
 * stored data or queue. `rows` takes each adapter item and turns the items into titles with
 * `Host.titles`. Drawer item 3 is Recent and item 4 Favorites, as the header titles show; the Song
 * List opens from the options menu.
 */
package com.dalravik.player.themes;

import static com.dalravik.player.themes.Host.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dalravik.player.themes.database.DatabaseAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Song List (the queue), Recent and Favorites, each with search and removal. */
@RunWith(RobolectricTestRunner.class)
public class SongListsTest {

	Host host;
	DatabaseAdapter db;

	@Before
	public void setUp() throws Exception {
		host = new Host();
		host.openMain();
		db = new DatabaseAdapter(host.app);
	}

	@After
	public void tearDown() {
		host.close();
	}

	List<String> rows() {
		ListView list = (ListView) host.find("song_list");
		List<Object> songs = new ArrayList<>();
		// Reads adapter items rather than views, so it reports exactly what the adapter holds
		// after filtering.
		for (int i = 0; i < list.getAdapter().getCount(); i++) songs.add(list.getAdapter().getItem(i));
		return titles(songs);
	}

	void search(String text) {
		MainActivity.searchBox.setText(text);
		host.settle();
	}

	void drawer(int item) {
		host.tap("btnMenu");
		host.tap("drawer_list", item);
	}

	void openSongList() {
		host.tap("btnOption");
		host.pick("Song List");
	}

	@Test
	public void theShownScreenAloneWatchesTheSearchBox() {
		// Every screen shown watches the shared search box; after several screen changes exactly
		// one watcher must remain, so a screen that is left must drop its own.
		drawer(3);
		drawer(4);
		drawer(3);
		openSongList();
		assertEquals(1, shadowOf(MainActivity.searchBox).getWatchers().size());
	}

	@Test
	public void songListShowsTheQueueSearchesAndDeleteRemovesOneSong() {
		openSongList();
		assertEquals("Songs", MainActivity.headerTitle.getText().toString());
		// The list must show the queue's titles in queue order.
		List<String> queue = titles(GlobalApplication.playQueue);
		assertEquals(queue, rows());
		search("row");
		assertEquals(Arrays.asList("Lantern Row"), rows());
		assertEquals(queue, titles(GlobalApplication.playQueue)); // the search leaves the queue whole
		search("");

		// Row 1 is Lantern Row; Delete removes it from both the queue and the list.
		host.tap("btnMore", 1);
		host.pick("Delete");

		List<String> left = new ArrayList<>(queue);
		left.remove("Lantern Row");
		assertEquals(left, titles(GlobalApplication.playQueue));
		assertEquals(left, rows());
	}

	@Test
	public void recentListsPlayedSongsNewestFirstWithSearchAndDelete() {
		// Play and then forward load two songs, and Recent shows the later one first.
		host.tap("playerplay");
		host.advance(500);
		host.tap("playerforward");
		host.advance(500);
		drawer(3);
		assertEquals("Recent PlayList", MainActivity.headerTitle.getText().toString());
		assertEquals(Arrays.asList("Lantern Row", "Morning Tide"), rows());
		search("tide");
		assertEquals(Arrays.asList("Morning Tide"), rows());

		// Row 0 of the filtered list is Morning Tide; deleting it removes only that row from the
		// store, and the filtered list is then empty.
		host.tap("btnMore", 0);
		host.pick("Delete");
		assertEquals(Arrays.asList("Lantern Row"), titles(db.getRecent()));
		assertEquals(Arrays.asList(), rows());
	}

	@Test
	public void favoritesListsMarkedSongsWithSearchAndUnfavourite() {
		drawer(0);
		// Favouriting library rows 2 and then 0, that is Gravel Hymn then Afterglow; Favorites
		// lists them in the order they were marked.
		host.tap("btnfavorite", 2);
		host.tap("btnfavorite", 0);
		drawer(4);
		assertEquals("Favorite", MainActivity.headerTitle.getText().toString());
		assertEquals(Arrays.asList("Gravel Hymn", "Afterglow"), rows());
		search("hymn");
		assertEquals(Arrays.asList("Gravel Hymn"), rows());

		// Row 0 of the filtered list is Gravel Hymn, so unfavouriting it leaves only Afterglow
		// stored.
		host.tap("btnUnfavorite", 0);
		assertEquals(Arrays.asList("Afterglow"), titles(db.getFavorites()));
		assertEquals(Arrays.asList(), rows());
	}
}
