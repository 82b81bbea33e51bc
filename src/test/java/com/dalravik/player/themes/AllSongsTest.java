/*
 * Drives the All Songs screen, opened as drawer row 0 over the host's sample library. It checks
 * each row action against the list shown, the play queue, the music player, the files in the
 * host's music folder and the DatabaseAdapter tables. Rows are read back as SongEntry objects
 * through the ListView's adapter, and titles turns them into title lists for comparison.
 */
package com.dalravik.player.themes;

import static com.dalravik.player.themes.Host.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.dalravik.player.themes.MusicPlayer.MusicService;
import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.PlaylistEntry;
import com.dalravik.player.themes.model.SongEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** All Songs, sorted and searchable, its play and favourite buttons and its row menu. */
@RunWith(RobolectricTestRunner.class)
public class AllSongsTest {

	/**
	 * The sample library's six titles in the order the screen must show them; several tests
	 * compare against it, so changing the sample songs or the sort means changing this list.
	 */
	static final List<String> SORTED = Arrays.asList("Afterglow", "Blue Kite", "Gravel Hymn", "Lantern Row",
			"Morning Tide", "Neon Rain");

	Host host;
	DatabaseAdapter db;

	@Before
	public void setUp() throws Exception {
		host = new Host();
		host.openMain();
		host.tap("btnMenu");
		host.tap("drawer_list", 0);
		// A separate DatabaseAdapter on the app context, used to read back what the screen stored.
		db = new DatabaseAdapter(host.app);
	}

	@After
	public void tearDown() {
		host.close();
	}

	/**
	 * Reads through the adapter, so after a search only the matching songs are at positions 0 and
	 * up.
	 */
	SongEntry row(int n) {
		return (SongEntry) ((ListView) host.find("song_list")).getAdapter().getItem(n);
	}

	List<String> rows() {
		List<Object> songs = new ArrayList<>();
		for (int i = 0; i < ((ListView) host.find("song_list")).getAdapter().getCount(); i++) songs.add(row(i));
		return titles(songs);
	}

	/**
	 * Taps the more button of the given row and picks the popup item with the given title.
	 */
	void menu(int row, String title) {
		host.tap("btnMore", row);
		host.pick(title);
	}

	@Test
	public void listIsSortedSearchedAndARowPlaysWithTheListAsQueue() {
		assertEquals("All Songs", MainActivity.headerTitle.getText().toString());
		assertEquals(SORTED, rows());

		// "NEON" in upper case still finds Neon Rain, so the filter ignores case. Playing the one
		// filtered row queues the whole sorted list, not the filtered one, and starts at index 5,
		// Neon Rain's place in SORTED.
		MainActivity.searchBox.setText("NEON");
		host.settle();
		assertEquals(Arrays.asList("Neon Rain"), rows());
		host.tap("btnPlay", 0);
		host.advance(500);

		assertEquals(SORTED, titles(GlobalApplication.playQueue));
		assertEquals(5, MusicService.songIndex);
		assertTrue(MusicService.mediaPlayer.isPlaying());
		assertEquals("Neon Rain, Bram Okafor", MainActivity.playerSongName.getText().toString());
	}

	@Test
	public void ofTwoSongsSharingATitleTheTappedOnePlays() throws Exception {
		// A seventh song also titled Blue Kite is added. After Update Library the screen is
		// reopened, and the album check puts the new copy at row 2. Playing it must then show its
		// own artist and its 171000 ms duration, not those of the first Blue Kite.
		host.addSong("Dana Reyes", "Salt Flats", "Blue Kite", "blue_kite_live.mp3", 171000);
		host.tap("btnOption");
		host.pick("Update Library");
		host.tap("btnMenu");
		host.tap("drawer_list", 0);
		assertEquals("Salt Flats", row(2).getAlbum());
		host.tap("btnPlay", 2);
		host.advance(500);
		assertEquals("Blue Kite, Dana Reyes", MainActivity.playerSongName.getText().toString());
		assertEquals(171000, MusicService.mediaPlayer.getDuration());
	}

	@Test
	public void favouriteStoresTheLibrarySongAndUnfavouriteRemovesIt() {
		// Row 2 is Gravel Hymn. Favouriting must store its title, album, artist and file path, and
		// show the unfavourite button; unfavouriting empties the table and brings the favourite
		// button back on row 2.
		host.tap("btnfavorite", 2);
		List<?> favorites = db.getFavorites();
		assertEquals(1, favorites.size());
		SongEntry song = (SongEntry) favorites.get(0);
		assertEquals("Gravel Hymn", song.getTitle());
		assertEquals("Quiet Roads", song.getAlbum());
		assertEquals("Ada Stone", song.getArtist());
		assertEquals(new File(host.musicDir, "gravel_hymn.mp3").getPath(), song.getPath());
		assertTrue(host.find("btnUnfavorite").isShown());

		host.tap("btnUnfavorite", 0);
		assertEquals(0, db.getFavorites().size());
		assertTrue(host.find("btnfavorite", 2).isShown());
		assertEquals(0, Host.openCursors().size()); // the rows' favourite checks close theirs
	}

	@Test
	public void addToQueueAndAddToPlaylistThroughTheChooser() {
		// The playlist is saved first so the chooser grid has a row 0. After Add to queue the
		// queue holds seven songs, with Afterglow last at index 6.
		db.savePlaylist("Road Trip", 0);
		menu(0, "Add to queue");
		assertEquals(7, GlobalApplication.playQueue.size());
		assertEquals("Afterglow", titles(GlobalApplication.playQueue).get(6));

		// Add to playlist must bring a new activity to the front. Tapping grid row 0 then stores
		// row 1, Blue Kite, in the only playlist.
		MainActivity first = (MainActivity) host.foreground();
		menu(1, "Add to playlist");
		assertNotSame(first, host.foreground());
		assertEquals("Select PlayList", MainActivity.headerTitle.getText().toString());
		host.tap("playlistgrid", 0);
		String id = ((PlaylistEntry) db.getPlaylists().get(0)).getId();
		assertEquals(Arrays.asList("Blue Kite"), titles(db.getPlaylistSongs(id)));
	}

	@Test
	public void deleteAfterConfirmationRemovesFileRowAndEntry() {
		File file = new File(host.musicDir, "lantern_row.mp3");
		// The first Delete is answered with button2, the dialog's negative button, and must leave
		// the file and the rows untouched. The second is confirmed with button1, which must remove
		// the file, the row and the database entry.
		menu(3, "Delete");
		assertNotNull(host.dialog());
		host.tap("button2");
		assertTrue(file.exists());
		assertEquals(SORTED, rows());

		menu(3, "Delete");
		host.tap("button1");
		assertFalse(file.exists());
		assertFalse(rows().contains("Lantern Row"));
		assertFalse(titles(db.getAllSongs()).contains("Lantern Row"));
	}

	@Test
	public void renameRenamesTheFileAndTheEntry() {
		// The art uri is read before the rename so it can be compared after. The rename field
		// starts with the current title; the file is renamed to the typed title plus .mp3 in the
		// same folder, while album and art stay. Playing the row must then use the new path.
		Uri art = row(3).getAlbumArtUri();
		menu(3, "Rename");
		EditText name = (EditText) host.find("txtRename");
		assertEquals("Lantern Row", name.getText().toString());
		name.setText("Lantern Way");
		host.tap("btnRename");

		File renamed = new File(host.musicDir, "Lantern Way.mp3");
		assertTrue(renamed.exists());
		assertFalse(new File(host.musicDir, "lantern_row.mp3").exists());
		assertEquals("Lantern Way", row(3).getTitle());
		assertEquals("Harbour Lights", row(3).getAlbum());
		assertEquals(art, row(3).getAlbumArtUri());
		assertTrue(titles(db.getAllSongs()).contains("Lantern Way"));
		assertFalse(titles(db.getAllSongs()).contains("Lantern Row"));

		host.tap("btnPlay", 3);
		assertEquals(renamed.getPath(), GlobalApplication.getQueueSong(MusicService.songIndex).getPath());
	}

	@Test
	public void aRenameThatCannotMoveTheFileLeavesRowAndEntry() {
		// The slash makes the target a file inside a missing folder, so the move fails. A toast
		// must report it, and the file, the row order and the database entry must all stay.
		menu(3, "Rename");
		((EditText) host.find("txtRename")).setText("Live/Studio"); // there is no folder "Live"
		host.tap("btnRename");
		assertEquals("Rename failed...", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(host.musicDir, "lantern_row.mp3").exists());
		assertEquals(SORTED, rows());
		assertTrue(titles(db.getAllSongs()).contains("Lantern Row"));
	}

	@Test
	public void setAsRingtoneAddsAMediaRowAndMakesItTheDefault() {
		// Row 1 is Blue Kite. The default ringtone uri must resolve to a media row with that title
		// and IS_RINGTONE set to 1; try-with-resources closes the cursor.
		menu(1, "Set As Ringtone");
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(host.app, RingtoneManager.TYPE_RINGTONE);
		assertNotNull(uri);
		try (Cursor row = host.app.getContentResolver().query(uri,
				new String[] {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.IS_RINGTONE}, null, null, null)) {
			assertTrue(row.moveToFirst());
			assertEquals("Blue Kite", row.getString(0));
			assertEquals(1, row.getInt(1));
		}
	}
}
