package com.dalravik.player.themes;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app from its launcher intent on the Robolectric device, with the songs of a
 * tab-separated list (-Dsongs=FILE, else the sample beside this class) in the media store, then
 * performs the steps of -Dsteps (comma-separated: a view id name to tap, id:N for row N of a list
 * or grid, menu:Title for an item of the open popup menu, id=text to type into a field, back). After the start and each step it
 * prints the words on the screen and saves a screenshot under target/launcher/; once the app has
 * closed, it says so and performs no more steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void run() throws Exception {
		Host host = new Host();
		String songs = System.getProperty("songs");
		// An unset or empty songs property falls back to the sample list on the classpath.
		try (Reader list = songs == null || songs.isEmpty()
				? new InputStreamReader(AppLauncher.class.getResourceAsStream("/songs.tsv"), StandardCharsets.UTF_8)
				: Files.newBufferedReader(Paths.get(songs))) {
			host.addSongs(list);
		}
		host.launch();
		boolean open = show(host, 0, "start");
		int n = 0;
		// An empty steps property splits into one blank step, which is skipped.
		for (String step : System.getProperty("steps", "").split(",")) {
			// Once the app has closed, no later step is performed.
			if (!open) break;
			if (step.isBlank()) continue;
			host.step(step.trim());
			open = show(host, ++n, step.trim());
		}
		host.close();
	}

	/**
	 * Count of toasts already printed, so each toast is reported once. It is static, like
	 * ShadowToast's own count.
	 */
	private static int toasts;

	/** Prints the screen and saves its screenshot; once no screen is left, says the app has closed and returns false. */
	private static boolean show(Host host, int n, String step) throws Exception {
		Activity screen = host.advance(3000);
		System.out.println("== " + n + ": " + step + " -> "
				+ (screen == null ? "the app has closed" : screen.getClass().getSimpleName()) + " ==");
		if (screen != null) System.out.print(host.screenText());
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
		}
		if (screen == null) return false;
		// File names sort by step number. For example, step 3 "btnPlay:0" becomes
		// 03-btnPlay_0.png.
		File png = new File("target/launcher/" + String.format("%02d", n) + "-" + step.replaceAll("[^A-Za-z0-9]+", "_") + ".png");
		host.screenshot(png);
		System.out.println("(screenshot " + png + ")");
		return true;
	}
}
