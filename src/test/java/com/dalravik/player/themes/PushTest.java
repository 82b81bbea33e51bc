/*
 * Checks push registration by launching the app and reading the posts that `Host` recorded as
 * reaching the app server, together with the state `GCMRegistrar` reports. The disclaimer flag is
 * set in `setUp`, so a launch goes past the first-start disclaimer. `push` hands an intent
 * straight to the app's push service by class name, and `message` sends a payload that way and
 * returns the single notification that results. One test points the server URL at a closed local
 * port to force failures and then restores it.
 */
package com.dalravik.player.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.google.android.gcm.GCMRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

/** Push registration with the app server (retries, failure), unregistering, messages, waking the screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	Host host;

	@Before
	public void setUp() throws Exception {
		host = new Host();
		// Marks the disclaimer as accepted before any launch.
		new AppPreferences(host.app).setDisclaimerFlag("true");
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** Hands an intent from the push service to the app's GCMIntentService. */
	void push(Intent intent) {
		// `setClassName` aims the intent at the service directly; settling lets it finish before
		// the caller asserts.
		host.app.startService(intent.setClassName(host.app, "com.dalravik.player.themes.GCMIntentService"));
		host.settle();
	}

	@Test
	public void aStartRegistersTheDeviceWithTheServerAndWakesTheScreen() {
		host.launch();
		String id = GCMRegistrar.f(host.app);
		assertFalse(id.isEmpty());
		// Exactly one post, to `registerGcm.php`, carrying the value `GCMRegistrar.f` returns.
		assertEquals(List.of("/registerGcm.php gcm=" + id), host.serverPosts);
		assertTrue(GCMRegistrar.i(host.app));

		// The latest wake lock must have been acquired at least once and released again.
		PowerManager.WakeLock wake = ShadowPowerManager.getLatestWakeLock();
		assertNotNull("the screen was not woken", wake);
		assertTrue(shadowOf(wake).getTimesHeld() > 0);
		assertFalse(wake.isHeld());
	}

	@Test
	public void aServerThatCannotBeReachedIsTriedFiveTimesReportedAndTriedAgainOnTheNextStart() throws Exception {
		// The real URL is kept so it can be restored for the second launch.
		String serverUrl = AppConstants.serverUrl;
		// Port 0 picks a free loopback port; closing the socket at the end of the try leaves
		// nothing listening there, so every connection is refused.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			AppConstants.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/registerGcm.php";
		}
		host.launch(); // about 40 s of real time: the app waits 2.5, 5, 10 and 20 s between tries
		List<String> messages = shadowOf(host.app).getBroadcastIntents().stream()
				.filter(i -> "com.dalravik.player.themes.DISPLAY_MESSAGE".equals(i.getAction()))
				.map(i -> i.getStringExtra("message")).collect(Collectors.toList());
		// Five "Trying" messages are broadcast, and the give-up message comes last.
		assertEquals(5, messages.stream().filter(m -> m.startsWith("Trying (attempt")).count());
		assertEquals("Could not register device on the server after 5 attempts.", messages.get(messages.size() - 1));
		assertFalse(GCMRegistrar.i(host.app));

		AppConstants.serverUrl = serverUrl;
		host.advance(2500);
		host.launch();
		// A single post, since the failed tries never reached the server, and the next launch
		// registers again.
		assertEquals(List.of("/registerGcm.php gcm=" + GCMRegistrar.f(host.app)), host.serverPosts);
		assertTrue(GCMRegistrar.i(host.app));
	}

	@Test
	public void unregisteringTellsTheServerAndForgetsTheId() {
		host.launch();
		String id = GCMRegistrar.f(host.app);
		// A `REGISTRATION` intent with `"unregistered"` makes the service post to the unregister
		// path with the same value, after which `f` returns an empty string.
		push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "true"));
		assertEquals(List.of("/registerGcm.php gcm=" + id, "/registerGcm.php/unregister gcm=" + id), host.serverPosts);
		assertEquals("", GCMRegistrar.f(host.app));
		assertFalse(GCMRegistrar.i(host.app));
	}

	Notification message(String text) {
		// The payload travels in the "price" extra as parts separated by '$'.
		push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("price", text));
		NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification each time, so a new message replaces the earlier one rather
		// than adding to it.
		assertEquals(1, shadowOf(manager).size());
		return shadowOf(manager).getNotification(0);
	}

	@Test
	public void aMessageShowsANotificationThatOpensTheAppOrItsLink() {
		// A first part of "false" makes a tap open `Splash`; with "true" the tap opens the fourth
		// part as an `ACTION_VIEW` link. The second and third parts are the title and the text.
		Notification n = message("false$New songs$Ten new themes$x");
		assertEquals("New songs", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Ten new themes", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Splash.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		n = message("true$Sale$Half price$https://example.com/sale");
		assertEquals("Sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://example.com/sale", open.getDataString());

		n = message("true$Broken"); // too few parts: nothing new shows
		// The notification left is still the earlier Sale one.
		assertEquals("Sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}
}
