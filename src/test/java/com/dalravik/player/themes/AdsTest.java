/*
 * Robolectric checks that MainActivity's ad area follows the network state given to the
 * connectivity shadow. They also check that the playlist screen, opened through the drawer, works
 * with or without a network. With a network, that screen must create its interstitial object.
 */
package com.dalravik.player.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The banner ad area by the ad policy (a connected network), and the playlist screen's interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	Host host;
	ConnectivityManager connectivity;

	@Before
	public void setUp() throws Exception {
		host = new Host();
		connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// startAppAd is static and survives between tests, so it is cleared here; otherwise
		// assertNotNull could pass on a value left by an earlier test.
		PlaylistFragment.startAppAd = null;
	}

	@After
	public void tearDown() {
		host.close();
	}

	@Test
	public void withANetworkTheBannerAreaShowsAndThePlaylistScreenAsksForItsInterstitial() throws Exception {
		MainActivity main = host.openMain();
		// With the default shadow network connected, AdPolicy allows ads, so the addWrap area is
		// visible.
		assertEquals(View.VISIBLE, main.findViewById(R.id.addWrap).getVisibility());

		openPlaylists(main);
		assertNotNull(PlaylistFragment.startAppAd);
		assertEquals("PlayList", MainActivity.headerTitle.getText().toString());
	}

	@Test
	public void withoutAConnectedNetworkTheBannerAreaHidesAndPlaylistsStillOpen() throws Exception {
		// No active network is the first case AdPolicy rejects, so the area is hidden.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity main = host.openMain();
		assertEquals(View.GONE, main.findViewById(R.id.addWrap).getVisibility());

		// The second case is a network that exists but reports not connected, which the policy
		// also rejects. A fresh MainActivity is launched so the check runs against this state.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		host.launch();
		main = (MainActivity) host.advance(200);
		assertEquals(View.GONE, main.findViewById(R.id.addWrap).getVisibility());

		// Opening playlists must still reach the PlayList screen when ads are off.
		openPlaylists(main);
		assertEquals("PlayList", MainActivity.headerTitle.getText().toString());
	}

	/** Drawer item 2. */
	void openPlaylists(MainActivity main) {
		// The menu button opens the drawer; the helper's own assertion ties row 2 to
		// PlaylistFragment.
		host.tap("btnMenu");
		host.tap("drawer_list", 2);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof PlaylistFragment);
	}
}
