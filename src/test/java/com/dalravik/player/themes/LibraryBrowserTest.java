/*
 * Tests call openMain themselves so that a test can add a song to the device before the library is
 * loaded. openLibrary reaches the browser through the drawer, and rows reads what each adapter row
 * would show. current reads whichever fragment fills R.id.fragment. Searches set the static
 * MainActivity.searchBox directly and then settle so the filtering runs. Play All is checked
 * through GlobalApplication.playQueue and the MusicService statics, which Host resets for each
 * test.
 */
package com.dalravik.player.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalravik.player.themes.MusicPlayer.MusicService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The library browser by artist, album or song, sorted, with search, Play All, a song's album. */
@RunWith(RobolectricTestRunner.class)
public class LibraryBrowserTest {

	Host host;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		// No openMain here, so the extra song in the first test is on the device before the
		// library update reads it.
		host = new Host();
	}

	@After
	public void tearDown() {
		host.close();
	}

	@Test
	public void anArtistFoundBySearchOpensItsSongsAndPlayAllPlaysThem() throws Exception {
		host.addSong("Zora Lind", "Zinc Hours", "Zero Hour", "zero_hour.mp3", 150000); // first in the library
		main = host.openMain();
		openLibrary(0);
		assertEquals("[Ada Stone, Bram Okafor, Clara Voss, Zora Lind]", rows(R.id.albumname));

		host.tap("btnSearch");
		// Text is set on the box directly rather than typed; the following settle runs whatever
		// the change posted.
		MainActivity.searchBox.setText("okafor");
		host.settle();
		assertEquals("[Bram Okafor]", rows(R.id.albumname));
		// Row 0 is the only row left after the filter; on an AdapterView, tap performs an item
		// click on that row.
		host.tap("song_list", 0);
		assertEquals(AlbumDetailFragment.class, current().getClass());
		assertEquals("[Neon Rain, Afterglow]", rows(R.id.songname));

		host.tap("btnPlayall");
		// A second of device time lets the service prepare the player and start it.
		host.advance(1000);
		assertEquals("[Neon Rain, Afterglow]", titles(GlobalApplication.playQueue));
		assertEquals(0, MusicService.songIndex);
		assertTrue(MusicService.mediaPlayer.isPlaying());
		// The banner joins the title and the artist with ", ".
		assertEquals("Neon Rain, Bram Okafor", MainActivity.playerSongName.getText().toString());
	}

	@Test
	public void anArtistCoversAllItsAlbumsAnAlbumOnlyItsOwnAndPlayAllTakesTheShownSongs() throws Exception {
		main = host.openMain();
		openLibrary(0);
		// Row 0 of Artists is Ada Stone, whose three songs come from more than one album.
		host.tap("song_list", 0);
		assertEquals("[Morning Tide, Lantern Row, Gravel Hymn]", rows(R.id.songname));
		host.tap("btnSearch");
		MainActivity.searchBox.setText("hymn");
		host.settle();
		host.tap("btnPlayall");
		host.advance(1000);
		// Play All queues only the songs the filter leaves showing, not all three of the artist's
		// songs.
		assertEquals("[Gravel Hymn]", titles(GlobalApplication.playQueue));
		assertTrue(MusicService.mediaPlayer.isPlaying());

		host.back();
		openLibrary(1);
		assertEquals("[City of Glass, Harbour Lights, Paper Moons, Quiet Roads]", rows(R.id.albumname));
		// Row 1 of Albums is Harbour Lights, which holds only two of Ada Stone's songs.
		host.tap("song_list", 1);
		assertEquals("Harbour Lights", ((TextView) host.find("albumname")).getText().toString());
		assertEquals("[Morning Tide, Lantern Row]", rows(R.id.songname));
	}

	@Test
	public void songsAreSortedByTitleAndASongOpensItsAlbumsSongs() throws Exception {
		main = host.openMain();
		openLibrary(2);
		assertEquals("[Afterglow, Blue Kite, Gravel Hymn, Lantern Row, Morning Tide, Neon Rain]", rows(R.id.albumname));
		host.tap("btnSearch");
		// Upper-case "ROW" still finds "Lantern Row", as "okafor" found "Bram Okafor": the search
		// ignores case.
		MainActivity.searchBox.setText("ROW");
		host.settle();
		assertEquals("[Lantern Row]", rows(R.id.albumname));
		host.tap("song_list", 0);
		assertEquals(AlbumSongsFragment.class, current().getClass());
		assertEquals("[Morning Tide, Lantern Row]", rows(R.id.songname));
	}

	/** Drawer item 1, then row n of the browser (Artists, Albums, Songs). */
	void openLibrary(int n) {
		host.tap("btnMenu");
		host.tap("drawer_list", 1);
		assertEquals(LibraryFragment.class, current().getClass());
		host.tap("song_list", n);
	}

	/** The text of each row of the shown song_list. */
	String rows(int textId) {
		// The adapter's count covers every row, not just the laid-out children. getView with a
		// null convertView builds each row afresh, so rows below the fold are read too.
		AdapterView<?> list = (AdapterView<?>) host.find("song_list");
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return shown.toString();
	}

	static String titles(List<?> songs) {
		return Host.titles(songs).toString();
	}

	Fragment current() {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
	}
}
