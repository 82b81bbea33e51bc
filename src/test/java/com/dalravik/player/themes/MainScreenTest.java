/*
 * Each test starts on Now Playing after openMain. A btnMenu tap toggles the drawer, and
 * advance(1000) lets it finish moving before drawerOpen reads the static drawerLayout. shown reads
 * the fragment filling R.id.fragment, so the tests check which screen an item opened. Items five
 * to seven only start view intents, which Host reads off the queue and never launches.
 */
package com.dalravik.player.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's eight items, the screens and pages they open, and the menu button. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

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

	private boolean drawerOpen() {
		// Gravity.LEFT is the side the drawer opens from.
		return MainActivity.drawerLayout.isDrawerOpen(Gravity.LEFT);
	}

	private Fragment shown() {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	@Test
	public void menuButtonOpensTheDrawerWhoseFirstItemOpensAllSongs() {
		host.tap("btnMenu");
		host.advance(1000);
		assertTrue(drawerOpen());
		ListView list = (ListView) host.find("drawer_list");
		StringBuilder titles = new StringBuilder();
		// Counts only the laid-out children, so all eight items must be on screen for the titles
		// to match.
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.append(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()).append('|');
		}
		assertEquals("All Songs|Library|Playlists|Recent|Favorites|Rate App|More Apps|Daily Images|", titles.toString());

		host.tap("drawer_list", 0);
		host.advance(1000);

		assertTrue(shown() instanceof AllSongsFragment);
		assertEquals("All Songs", MainActivity.headerTitle.getText().toString());
		assertFalse(drawerOpen());
	}

	@Test
	public void aRecreatedMainScreenKeepsTheScreenShown() {
		host.tap("btnMenu");
		host.tap("drawer_list", 0);
		// The last controller holds the foreground activity; recreate destroys it and builds a new
		// one from the saved state.
		host.activities.get(host.activities.size() - 1).recreate();
		host.settle();
		// Read again from Host rather than reusing main, because the recreated screen is a new
		// activity object.
		MainActivity again = (MainActivity) host.foreground();
		assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AllSongsFragment);
		assertEquals("All Songs", MainActivity.headerTitle.getText().toString());
	}

	@Test
	public void menuButtonClosesAnOpenDrawer() {
		host.tap("btnMenu");
		host.advance(1000);
		assertTrue(drawerOpen());
		host.tap("btnMenu");
		host.advance(1000);
		assertFalse(drawerOpen());
		assertTrue(shown() instanceof NowPlayingFragment);
	}

	@Test
	public void itemsOneToFourOpenTheirScreens() {
		Class<?>[] screens = {LibraryFragment.class, PlaylistFragment.class, RecentPlaylistFragment.class,
				FavoritesFragment.class};
		// Header titles, which differ from the drawer items' own names.
		String[] titles = {"Library", "PlayList", "Recent PlayList", "Favorite"};
		// The drawer is opened anew for each item, because picking an item closes it.
		for (int i = 0; i < screens.length; i++) {
			host.tap("btnMenu");
			host.advance(1000);
			host.tap("drawer_list", i + 1);
			host.advance(1000);
			assertSame(screens[i], shown().getClass());
			assertEquals(titles[i], MainActivity.headerTitle.getText().toString());
			assertFalse(drawerOpen());
		}
	}

	@Test
	public void itemsFiveToSevenOpenTheStoreDeveloperAndOtherAppPages() {
		String[] pages = {"market://details?id=com.dalravik.player.themes", AppConstants.developerUrl,
				"https://play.google.com/store/apps/details?id=com.example.daily.images"};
		for (int i = 0; i < pages.length; i++) {
			host.tap("btnMenu");
			host.advance(1000);
			ListView list = (ListView) host.find("drawer_list");
			// Clicked directly rather than through tap, whose settle would take the started intent
			// off the queue before it could be read below.
			list.performItemClick(list.getChildAt(i + 5), i + 5, i + 5);
			Intent page = shadowOf(host.app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
			// Host launches nothing for a view intent, so Now Playing stays shown under the
			// still-open drawer.
			host.settle();
			assertTrue(shown() instanceof NowPlayingFragment);
			host.tap("btnMenu"); // the drawer stays open behind the page; the user closes it
			host.advance(1000);
		}
	}
}
