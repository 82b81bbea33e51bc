/*
 * Every test builds a fresh Host, which resets the app's statics, loads the sample songs, launches
 * the app and updates its library, so each test starts on Now Playing with the rating not yet
 * answered. Back presses go through Host.back, which calls onBackPressed on the front activity and
 * then settles. A null foreground means every activity has finished. restart relaunches inside the
 * same Host, so stored preferences carry over into the second run, where prefs reads the rate
 * count.
 */
package com.dalravik.player.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Back on Now Playing asks for a rating or says "Press again to exit", then exits. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {

	Host host;
	AppPreferences prefs;

	@Before
	public void setUp() throws Exception {
		host = new Host();
		host.openMain();
		// Built after openMain on the same application context, so it reads the values the app
		// stores.
		prefs = new AppPreferences(host.app);
	}

	@After
	public void tearDown() {
		host.close();
	}

	String dialogText() {
		// Takes everything from the marker that screenText writes before a dialog's words; with no
		// dialog open, indexOf gives -1 and substring throws.
		return host.screenText().substring(host.screenText().indexOf("[dialog]"));
	}

	/** The app started again from the launcher, with its stored library. */
	void restart() {
		host.launch();
		// The same 2500 ms wait that openMain uses after launch before the main screen is in
		// front.
		host.advance(2500);
		assertTrue(host.foreground() instanceof MainActivity);
	}

	@Test
	public void backAsksForARatingAndNotNowExitsAndAsksAgainNextTime() {
		host.back();
		assertTrue(dialogText().contains("Rate\nNot now\nNever\n"));

		host.tap("btnNotnow");

		assertNull(host.foreground());
		// Not now leaves the count at 0, which is why the next start asks again; Never and Rate
		// set it to 1.
		assertEquals(0, prefs.getRateCount());
		restart();
		host.back();
		assertTrue(host.dialog() != null);
	}

	@Test
	public void neverExitsAndLaterStartsExitOnTheSecondBackAfterPressAgain() {
		host.back();
		host.tap("btnNever");
		assertNull(host.foreground());
		assertEquals(1, prefs.getRateCount());

		restart();
		// With the count at 1, the first back only shows a toast and keeps MainActivity in front.
		host.back();
		assertNull(host.dialog());
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertTrue(host.foreground() instanceof MainActivity);
		host.back();
		assertNull(host.foreground());
	}

	@Test
	public void rateOpensTheStorePageAndExits() {
		host.back();
		host.find("btnRateMe").performClick();
		// Read before settle, whose loop would take this intent off the started-activity queue;
		// Host.start finds no class for it and launches nothing.
		Intent page = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("market://details?id=com.dalravik.player.themes", page.getDataString());
		host.settle();
		assertNull(host.foreground());
		assertEquals(1, prefs.getRateCount());
	}

	@Test
	public void aDismissedRatingIsFollowedByPressAgainThenExit() {
		host.back();
		// Back on the dialog itself dismisses it without answering, so the count is unchanged and
		// the next back falls through to the press-again toast.
		host.dialog().onBackPressed();
		host.settle();
		assertNull(host.dialog());
		host.back();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertTrue(host.foreground() instanceof MainActivity);
		host.back();
		assertNull(host.foreground());
	}

	@Test
	public void backOnAnotherScreenReturnsToNowPlaying() {
		host.tap("btnOption");
		host.pick("Song List");
		host.back();
		MainActivity main = (MainActivity) host.foreground();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof NowPlayingFragment);
		assertNull(host.dialog());
		// No toast was shown in this test, so null proves leaving the song list did not take the
		// exit path.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
