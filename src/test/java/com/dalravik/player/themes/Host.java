package com.dalravik.player.themes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dalravik.player.themes.MusicPlayer.MusicService;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import device.MediaStoreProvider;

/**
 * The device's part of a run, which Android does and Robolectric leaves out: the media store and
 * its song files, the app server on this machine, launching each activity the app starts and
 * handing each service intent it starts to that service (an IntentService works off the main
 * thread), and the user's taps. The launcher and the tests share it.
 */
class Host {

	final Application app = RuntimeEnvironment.getApplication();
	final ShadowApplication shadowApp = shadowOf(app);
	final File musicDir;
	final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
	final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
	/** Bodies the app server received, in order. */
	final List<String> serverPosts = new ArrayList<>();
	final HttpServer server;
	/** The url each WebView was last given its load's callbacks for. */
	private final Map<View, String> pagesLoaded = new WeakHashMap<>();
	int startId;

	Host() throws IOException {
		// Each test shares the app's statics with the tests before it; start them afresh.
		GlobalApplication.songLibrary.clear();
		GlobalApplication.playQueue.clear();
		GlobalApplication.savedSongs.clear();
		MusicService.mediaPlayer = null;
		MusicService.isPrepared = false;
		MusicService.wasStarted = false;
		MusicService.songIndex = 0;
		// Set through reflection by the constant's name. If the field or the Retrieving constant
		// is missing, construction fails.
		try {
			java.lang.reflect.Field state = MusicService.class.getField("playerState");
			state.set(null, Enum.valueOf((Class) state.getType(), "Retrieving"));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// AsyncTasks run at once on the calling thread, so their results are ready when the call
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		dalvik.system.CloseGuard.setEnabled(false); // openCursors() tells what is left open
		// Drops the guard errors of earlier tests, so openCursors reports only this host's.
		ShadowCloseGuard.reset();

		// The media store provider is registered under the "media" authority before any song is
		// inserted.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		musicDir = Files.createTempDirectory("music").toFile();
		// Port 0 takes any free port. The app's server url is pointed at it below, so posts land
		// in serverPosts.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				synchronized (serverPosts) {
					serverPosts.add(exchange.getRequestURI().getPath() + " "
							+ new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
			}
			// A length of -1 sends no response body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		AppConstants.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/registerGcm.php";
	}

	void close() {
		server.stop(0);
		for (File file : musicDir.listFiles()) file.delete();
		musicDir.delete();
	}

	/** A song file on the device: an empty file, its media store row, its length for the player. */
	void addSong(String artist, String album, String title, String fileName, int durationMs) throws IOException {
		File file = new File(musicDir, fileName);
		file.createNewFile();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Media.ARTIST, artist);
		values.put(MediaStore.Audio.Media.ALBUM, album);
		values.put(MediaStore.Audio.Media.TITLE, title);
		values.put(MediaStore.Audio.Media.DATA, file.getPath());
		// Derives a stable album id from the album name, in the range 1 to 100000, so songs of one
		// album share an id. For example, a hash of -7 gives 8.
		values.put(MediaStore.Audio.Media.ALBUM_ID, Math.abs((long) album.hashCode()) % 100000 + 1);
		values.put(MediaStore.Audio.Media.DURATION, durationMs);
		values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
		app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		// Registers the file's length with the shadow player, which otherwise has no media info
		// for that path.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.getPath())),
				new ShadowMediaPlayer.MediaInfo(durationMs, 0));
	}

	/** The cursors opened since this host started and not closed. */
	static List<Throwable> openCursors() {
		List<Throwable> open = new ArrayList<>();
		for (Throwable guard : ShadowCloseGuard.getErrors()) {
			// Close guard errors are matched by message text containing "Cursor".
			if (String.valueOf(guard.getMessage()).contains("Cursor")) open.add(guard);
		}
		return open;
	}

	/** The titles of a list of songs, in order. */
	static List<String> titles(List<?> songs) {
		List<String> titles = new ArrayList<>();
		for (Object song : songs) titles.add(((com.dalravik.player.themes.model.SongEntry) song).getTitle());
		return titles;
	}

	/** Songs from a tab-separated list: artist, album, title, file name, duration in ms. */
	void addSongs(Reader list) throws IOException {
		BufferedReader reader = new BufferedReader(list);
		for (String line; (line = reader.readLine()) != null;) {
			// Blank lines and lines starting with # are skipped. Every other line needs five
			// tab-separated fields and a numeric duration, or the run fails.
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\t");
			addSong(f[0], f[1], f[2], f[3], Integer.parseInt(f[4].trim()));
		}
	}

	/**
	 * A user's usual start: the disclaimer agreed, the sample songs on the device, the app started
	 * from the launcher and its library updated from the options popup. Returns the main screen.
	 */
	MainActivity openMain() throws IOException {
		// Stored as already agreed before launch, as for a returning user.
		new AppPreferences(app).setDisclaimerFlag("true");
		addSongs(new java.io.InputStreamReader(Host.class.getResourceAsStream("/songs.tsv"), StandardCharsets.UTF_8));
		launch();
		advance(2500);
		tap("btnOption");
		pick("Update Library");
		return (MainActivity) foreground();
	}

	/** Starts the app as the launcher does, then lets it settle. */
	Activity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// Resolved from the manifest's launcher entry, so the host follows whichever activity the
		// app declares.
		ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
		main.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(main);
		return settle();
	}

	/**
	 * Runs what is due, launches the started activities, hands the started service intents to
	 * their services and closes finished activities, until nothing more happens.
	 */
	Activity settle() {
		// At most 100 rounds, so code that keeps posting cannot hang a test. A round ends the loop
		// early when nothing moved.
		for (int round = 0; round < 100; round++) {
			// Three drawn frames per round let draw-driven animations advance.
			for (int frame = 0; frame < 3; frame++) {
				ShadowLooper.idleMainLooper();
				frame();
			}
			ShadowLooper.idleMainLooper();
			for (Looper looper : ShadowLooper.getAllLoopers()) {
				if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) shadowOf(looper).idle();
			}
			boolean moved = !shadowOf(Looper.getMainLooper()).isIdle(); // posted by the loopers above
			moved |= loadPages();
			// Every delivered service intent or launched activity counts as movement and forces
			// another round.
			for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; moved = true) {
				deliver(intent);
			}
			for (Intent intent; (intent = shadowApp.getNextStartedActivity()) != null; moved = true) {
				start(intent);
			}
			// Iterates over a copy because finished controllers are removed inside the loop.
			for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
				if (c.get().isFinishing()) {
					activities.remove(c);
					// Runs the finished activity's closing lifecycle; the last activity still open
					// becomes the foreground.
					c.pause().stop().destroy();
					moved = true;
				}
			}
			if (!moved) break;
		}
		return foreground();
	}

	/** Draws the foreground screen once, as the display would: views animate as they are drawn. */
	private void frame() {
		if (foreground() == null) return;
		View root = foreground().getWindow().getDecorView();
		// A screen not yet laid out has zero size and is skipped, since a bitmap cannot be created
		// with zero width or height.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	/**
	 * Gives each page that a WebView on the foreground screen was asked to load, once, what Android's
	 * WebView gives for a host that cannot be found: this machine reaches no network. Returns whether
	 * there was one.
	 */
	private boolean loadPages() {
		if (foreground() == null) return false;
		List<View> views = new ArrayList<>();
		collect(foreground().getWindow().getDecorView(), WebView.class::isInstance, views);
		boolean loaded = false;
		for (View view : views) {
			WebView web = (WebView) view;
			String url = shadowOf(web).getLastLoadedUrl();
			// put returns the previous url, so each url is answered once per WebView. A new url is
			// answered again.
			if (url == null || url.equals(pagesLoaded.put(web, url))) continue;
			WebViewClient client = shadowOf(web).getWebViewClient();
			// The error is reported before the finish, so the client knows of the failure when the
			// page ends.
			client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
			client.onPageFinished(web, url);
			loaded = true;
		}
		return loaded;
	}

	/** Lets time pass on the device (delayed posts, the player's progress), then settles. */
	Activity advance(long millis) {
		// Moves the main looper's clock forward and runs the posts that fall due within that time.
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
		return settle();
	}

	private void start(Intent intent) {
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> type = classOf(intent, info == null ? null : info.activityInfo.name);
		if (type == null) return; // a store or web page: nothing here shows it
		activities.add(Robolectric.buildActivity(type, intent).setup());
	}

	private void deliver(Intent intent) {
		ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
		// An explicit component wins. Otherwise the resolved service name is used, and an implicit
		// intent that resolves to nothing fails here.
		String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.serviceInfo.name;
		ServiceController<? extends Service> c = services.get(name);
		// One controller per service class: a later start reuses the service already created.
		if (c == null) {
			c = Robolectric.buildService(classOf(intent, name).asSubclass(Service.class), intent).create();
			services.put(name, c);
		}
		// Start ids increase by one across all services, starting at 1.
		c.get().onStartCommand(intent, 0, ++startId);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent, String name) {
		// The intent's component class takes precedence over the resolved name.
		if (intent.getComponent() != null) name = intent.getComponent().getClassName();
		if (name == null) return null;
		try {
			return (Class<? extends Activity>) Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	<T extends Service> T service(Class<T> type) {
		ServiceController<? extends Service> c = services.get(type.getName());
		return c == null ? null : type.cast(c.get());
	}

	Activity foreground() {
		// The most recently launched activity that is still open is the foreground.
		return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
	}

	/** The dialog open on the foreground screen, if any. */
	Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing()) return null;
		Context owner = d.getContext();
		// Unwraps wrapper contexts down to the activity that owns the dialog.
		while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		// A dialog belonging to a screen that is now behind another is not reported.
		return owner == foreground() ? d : null;
	}

	/** The view with that id name on the open dialog or the foreground screen; the n-th if several. */
	View find(String idName, int n) {
		int own = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		// App ids are tried before framework ids; framework names such as button1 and button2 find
		// the dialog buttons.
		int id = own != 0 ? own : app.getResources().getIdentifier(idName, "id", "android");
		List<View> found = new ArrayList<>();
		Predicate<View> hasId = view -> view.getId() == id;
		if (dialog() != null) collect(dialog().getWindow().getDecorView(), hasId, found);
		// The foreground screen is searched only when the open dialog has no match.
		if (found.isEmpty()) collect(foreground().getWindow().getDecorView(), hasId, found);
		if (found.size() <= n) throw new AssertionError("no view " + idName + (n > 0 ? ":" + n : "") + " on screen");
		return found.get(n);
	}

	View find(String idName) {
		return find(idName, 0);
	}

	private static void collect(View view, Predicate<View> match, List<View> found) {
		// Hidden views and their children are skipped. The root, which has no parent, is always
		// searched.
		if (!view.isShown() && view.getParent() != null) return;
		if (match.test(view)) found.add(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), match, found);
		}
	}

	/** Taps a view; on a list or grid, taps its row n; elsewhere the n-th view of that id. */
	Activity tap(String idName, int n) {
		// Whether this is a list is decided by the first match alone.
		View view = find(idName);
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			// The child is counted from the first visible row. For a row scrolled off screen,
			// getChildAt returns null, and null is passed as the view.
			list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
		} else {
			find(idName, n).performClick();
		}
		return settle();
	}

	Activity tap(String idName) {
		return tap(idName, 0);
	}

	/** Picks the item with that title in the open popup menu. */
	Activity pick(String title) {
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		for (int i = 0; i < popup.getMenu().size(); i++) {
			MenuItem item = popup.getMenu().getItem(i);
			if (item.getTitle().toString().equals(title)) {
				// The item goes straight to the menu's click listener, as a tap would deliver it.
				shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
				return settle();
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	Activity back() {
		foreground().onBackPressed();
		return settle();
	}

	/** One launcher step: an id name to tap, id:N for row N, menu:Title, id=text to type, or back. */
	Activity step(String step) {
		if (step.equals("back")) return back();
		// Typing is tested first, so "id=a:b" types "a:b". After that comes menu:, then the last
		// colon splits the id from the row. A leading "=" does not count as typing.
		int equals = step.indexOf('=');
		if (equals > 0) {
			((TextView) find(step.substring(0, equals))).setText(step.substring(equals + 1));
			return settle();
		}
		if (step.startsWith("menu:")) return pick(step.substring(5));
		int colon = step.lastIndexOf(':');
		if (colon > 0) return tap(step.substring(0, colon), Integer.parseInt(step.substring(colon + 1)));
		return tap(step);
	}

	/** The words the foreground screen shows, with an open dialog's after them. */
	String screenText() {
		StringBuilder text = new StringBuilder();
		text(foreground().getWindow().getDecorView(), text);
		if (dialog() != null) {
			text.append("[dialog]\n");
			text(dialog().getWindow().getDecorView(), text);
		}
		return text.toString();
	}

	private static void text(View view, StringBuilder out) {
		if (!view.isShown()) return;
		// Only non-empty text that has some area on screen is collected.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0
				&& view.getGlobalVisibleRect(new android.graphics.Rect())) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) text(group.getChildAt(i), out);
		}
	}

	/** A PNG of the foreground screen, with an open dialog drawn over it. */
	void screenshot(File png) throws IOException {
		View root = foreground().getWindow().getDecorView();
		// At least one pixel on each side, since a bitmap cannot have zero size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		if (dialog() != null) {
			View top = dialog().getWindow().getDecorView();
			// Centres the dialog over the screen before drawing it.
			canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		png.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
