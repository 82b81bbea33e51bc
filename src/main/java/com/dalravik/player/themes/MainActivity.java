/*
 * Hosts the app's screens as fragments in one container, switched by a navigation drawer and the
 * back key, with a mini player banner and an ad strip. onCreate stores the activity, its views and
 * helpers in static fields, so the static methods here work only after an onCreate has run, and
 * they act on the latest instance. The banner reads MusicService's static player state and
 * GlobalApplication's play queue, and scheduleBannerUpdate queues updateTask on a shared handler.
 * Back on the now-playing screen counts presses toward exit, while back anywhere else replaces the
 * screen instead of popping the back stack.
 */
package com.dalravik.player.themes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalravik.player.themes.MusicPlayer.MusicService;
import com.dalravik.player.themes.database.DatabaseAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {

	private CharSequence title;
	private CharSequence drawerTitle;
	private String[] navItems;
	private TypedArray navIcons;
	public static DrawerLayout drawerLayout;
	private ListView drawerList;
	private ArrayList drawerItems;
	private DrawerListAdapter drawerAdapter;
	private ActionBarDrawerToggle drawerToggle;

	ImageView playButton, pauseButton, backButton, forwardButton;
	AppPreferences prefs;
	/**
	 * Counts back presses on the now-playing screen; reaching 2 finishes the activity, and nothing
	 * in this class sets it back to 0.
	 */
	int exitPressCount = 0;
	/**
	 * Static so the static helpers can reach them; each onCreate overwrites them with the new
	 * instance's views.
	 */
	static LinearLayout btnSearch;
	static LinearLayout btnOption;
	static LinearLayout btnMenu;
	static LinearLayout btnAddPlaylist;
	static EditText searchBox;
	static TextWatcher searchWatcher;
	static TextView headerTitle;
	static TimeFormatter timeFormatter;
	static DatabaseAdapter appHelper;
	static AdPolicy adPolicy;

	/**
	 * Shared by every instance; scheduleBannerUpdate keeps at most one pending post of updateTask
	 * on it.
	 */
	public static Handler handler = new Handler();
	public static Runnable updateTask = new ProgressUpdater();

	LinearLayout drawerPanel;
	static LinearLayout bannerPlayer;
	static SeekBar songProgressBar;
	static TextView playerSongName;
	static Activity activity;

	/**
	 * Displaying fragment view for selected nav drawer list item
	 * */
	void displayView(int position) {
		Log.e("TAG", "display position: " + position);

		// update the main content

		Fragment fragment = null;
		// Positions 0 to 4 build a screen, while 5 to 7 start view intents for the store listing,
		// the developer page and another app, leaving fragment null.
		switch (position) {
		case 0:
			fragment = new AllSongsFragment();
			break;

		case 1:
			fragment = new LibraryFragment();
			break;

		case 2:
			fragment = new PlaylistFragment();
			break;

		case 3:
			fragment = new RecentPlaylistFragment();
			break;

		case 4:
			fragment = new FavoritesFragment();
			break;

		case 5:
			final Uri uri = Uri.parse("market://details?id=" + getPackageName());
			final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(rateAppIntent);
			break;

		case 6:
			Uri developerUri = Uri.parse(AppConstants.developerUrl);
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, developerUri);
			startActivity(launchBrowser);
			break;

		case 7:
			Uri otherAppUri = Uri
					.parse("https://play.google.com/store/apps/details?id=com.example.daily.images");
			Intent otherAppIntent = new Intent(Intent.ACTION_VIEW, otherAppUri);
			startActivity(otherAppIntent);
			break;

		default:
			break;
		}

		// Only a built screen updates the drawer selection and title and closes the drawer; for
		// positions 5 to 7 the drawer stays open and the else branch logs.
		if (fragment != null) {
			// Committed without addToBackStack, unlike replaceFragment.
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();

			// update selected item and title, then close the drawer
			drawerList.setItemChecked(position, true);
			drawerList.setSelection(position);
			// navItems and the drawer list share indices, so position names the title of the
			// chosen row.
			setTitle(navItems[position]);
			drawerLayout.closeDrawer(drawerPanel);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	@SuppressLint("NewApi")
	private void setupDrawer(Bundle savedInstanceState) {

		drawerPanel = (LinearLayout) findViewById(R.id.drawer);

		title = drawerTitle = getTitle();
		// Both arrays are read at indices 0 to 7, so each must hold at least eight entries that
		// line up with the positions displayView switches on.
		navItems = getResources().getStringArray(R.array.nav_drawer_items);
		navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		drawerList = (ListView) findViewById(R.id.drawer_list);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		DrawerItem item;
		drawerItems = new ArrayList();

		item = new DrawerItem(navItems[0], navIcons.getResourceId(0, -1));
		drawerItems.add(item);

		item = new DrawerItem(navItems[1], navIcons.getResourceId(1, -1));
		drawerItems.add(item);

		item = new DrawerItem(navItems[2], navIcons.getResourceId(2, -1));
		drawerItems.add(item);

		item = new DrawerItem(navItems[3], navIcons.getResourceId(3, -1));
		drawerItems.add(item);

		item = new DrawerItem(navItems[4], navIcons.getResourceId(4, -1));
		drawerItems.add(item);

		item = new DrawerItem(navItems[5], navIcons.getResourceId(5, -1));
		drawerItems.add(item);

		item = new DrawerItem(navItems[6], navIcons.getResourceId(6, -1));
		drawerItems.add(item);

		item = new DrawerItem(navItems[7], navIcons.getResourceId(7, -1));
		drawerItems.add(item);

		// Recycled once all eight icon ids are read; the TypedArray must not be used after this.
		navIcons.recycle();

		drawerList.setOnItemClickListener(new SlidingItemClickListener(this));

		// setting the nav drawer list adapter
		drawerAdapter = new DrawerListAdapter(getApplicationContext(),
				drawerItems);
		drawerList.setAdapter(drawerAdapter);

		drawerToggle = new MainDrawerToggle(this, this, drawerLayout,
				R.drawable.ic_menu, R.string.app_name, R.string.app_name);

		drawerLayout.setDrawerListener(drawerToggle);

		// Only a fresh start picks the first screen here, and onCreate then puts
		// NowPlayingFragment over it with a back-stack entry.
		if (savedInstanceState == null) {
			displayView(0);
		}
	}

	final void replaceFragment(final Fragment fragment) {

		// Adds a back-stack entry each time, but onBackPressed never calls the superclass, so the
		// back key does not pop these entries.
		final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		fragmentTransaction.replace(R.id.fragment, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	public static void updateBanner() {
		try {
			// Needs a prepared player. The text is "title, artist" of the queue song at
			// MusicService.songIndex. Any exception, such as an index past the queue end or views
			// not yet set, is swallowed and the banner stays as it was.
			if (MusicService.mediaPlayer != null && MusicService.isPrepared) {
				playerSongName.setText(GlobalApplication.getQueueSong(
						MusicService.songIndex).getTitle()
						+ ", "
						+ GlobalApplication.getQueueSong(MusicService.songIndex)
								.getArtist());

				// Selecting the view lets a marquee ellipsize, if the layout sets one, scroll long
				// names.
				playerSongName.setSelected(true);
				scheduleBannerUpdate();
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Hides the soft keyboard from the shared search box; click handlers call it first.
	 */
	public static void hideKeyboard() {
		// Uses the activity stored by the latest onCreate.
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
	}

	/**
	 * Gives the shared search box to the shown screen's watcher, in place of the one before, as the
	 * header buttons take their listeners.
	 */
	static void setSearchWatcher(TextWatcher watcher) {
		searchBox.removeTextChangedListener(searchWatcher);
		searchWatcher = watcher;
		searchBox.addTextChangedListener(watcher);
	}

	public static void scheduleBannerUpdate() {
		// Runs updateTask once after 100 ms on the handler's thread, in place of a post still waiting.
		handler.removeCallbacks(updateTask);
		handler.postDelayed(updateTask, 100);
	}

	public static void updateAdVisibility() {
		// Relies on activity and adPolicy set in onCreate.
		LinearLayout adWrap = (LinearLayout) activity
				.findViewById(R.id.addWrap);

		if (adPolicy.shouldShowAds()) {
			adWrap.setVisibility(View.VISIBLE);
			loadAd();
		} else {
			// GONE rather than INVISIBLE, so the strip takes no space.
			adWrap.setVisibility(View.GONE);
		}
	}

	public static void loadAd() {
		AdView adView = (AdView) activity.findViewById(R.id.adView);

		// A new request is built and sent on every call, so each visible refresh loads a fresh ad.
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
	}

	private void showRateDialog() {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);

		dialog.setContentView(R.layout.ratemedialog);
		// A transparent window background lets the layout draw its own shape in place of the
		// default dialog background.
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		TextView lblMsg = (TextView) dialog.findViewById(R.id.lblMsg);
		Button btnRateMe = (Button) dialog.findViewById(R.id.btnRateMe);
		Button btnNotnow = (Button) dialog.findViewById(R.id.btnNotnow);
		Button btnNever = (Button) dialog.findViewById(R.id.btnNever);

		btnRateMe.setOnClickListener(new RateMeClickListener(this, dialog));
		btnNotnow.setOnClickListener(new ExitConfirmListener(this, dialog));
		btnNever
				.setOnClickListener(new ExitKeepPlayingListener(this, dialog));

		dialog.show();
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment);

		if (fragment instanceof NowPlayingFragment) {
			// With rate count 0, the first back shows the rate dialog (count 1), the second shows
			// a toast (count 2) and the third finishes. With rate count 1, onCreate starts the
			// count at 1, so one toast comes before exit. Any other rate count gives two toasts,
			// then exit.
			if (prefs.getRateCount() == 0 && exitPressCount == 0) {
				showRateDialog();
				exitPressCount++;
			} else if (exitPressCount == 2) {
				finish();
			} else {
				exitPressCount++;
				Toast.makeText(this, "Press again to exit",
						Toast.LENGTH_SHORT).show();
			}
		} else if (fragment instanceof PlaylistAddFragment
				|| fragment instanceof PlaylistEditFragment) {
			// Back from adding or editing a playlist returns to the playlist list; from the list
			// or any other screen it goes to now playing.
			MainActivity.this.replaceFragment(new PlaylistFragment());
		} else if (fragment instanceof PlaylistFragment) {
			MainActivity.this.replaceFragment(new NowPlayingFragment());
		} else {
			MainActivity.this.replaceFragment(new NowPlayingFragment());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		appHelper = new DatabaseAdapter(MainActivity.this);
		timeFormatter = new TimeFormatter();
		adPolicy = new AdPolicy(this);
		prefs = new AppPreferences(this);

		// Set before updateAdVisibility below and the static helpers, which all read it.
		activity = this;

		bannerPlayer = (LinearLayout) findViewById(R.id.bannerplayer);

		playerSongName = (TextView) findViewById(R.id.playersongname);
		songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
		playButton = (ImageView) findViewById(R.id.bannerplay);
		pauseButton = (ImageView) findViewById(R.id.bannerpause);
		backButton = (ImageView) findViewById(R.id.bannerback);
		forwardButton = (ImageView) findViewById(R.id.bannerforward);

		btnSearch = (LinearLayout) findViewById(R.id.btnSearch);
		btnMenu = (LinearLayout) findViewById(R.id.btnMenu);
		btnOption = (LinearLayout) findViewById(R.id.btnOption);
		btnAddPlaylist = (LinearLayout) findViewById(R.id.btnAddPlaylist);

		searchBox = (EditText) findViewById(R.id.txtSearchbox);
		headerTitle = (TextView) findViewById(R.id.headetitle);

		setupDrawer(savedInstanceState);

		try {
			// A rate count of 1 starts exitPressCount at 1, which skips the rate dialog on back.
			if (prefs.getRateCount() == 1)
				exitPressCount++;

			updateAdVisibility();

			// Any extras open a screen with "playlist" set to true: the "playlist" extra of a
			// song's Add to playlist opens the playlist chooser, others (the notification's) open
			// NowPlaying. After recreation the fragment manager restores the screen that was shown.
			if (getIntent().getExtras() != null && savedInstanceState == null) {

				Fragment newFragment = getIntent().hasExtra("playlist") ? new PlaylistFragment()
						: new NowPlayingFragment();

				// fragment arguments
				Bundle arg = new Bundle();
				arg.putBoolean("playlist", true);

				newFragment.setArguments(arg);
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

				transaction.replace(R.id.fragment, newFragment);
				transaction.addToBackStack(null);
				// Commit the transaction
				transaction.commit();

			} else if (savedInstanceState == null) {
				MainActivity.this.replaceFragment(new NowPlayingFragment());
			}

			bannerPlayer
					.setOnClickListener(new OpenNowPlayingListener(MainActivity.this));
			songProgressBar
					.setOnSeekBarChangeListener(new MainSeekBarChangeListener(
							MainActivity.this));
			playButton.setOnClickListener(new PlayButtonListener(
					MainActivity.this));
			pauseButton.setOnClickListener(new PauseButtonListener(
					MainActivity.this));
			backButton
					.setOnClickListener(new RewindButtonListener(this));
			forwardButton.setOnClickListener(new SkipButtonListener(
					MainActivity.this));

			// A prepared player shows its current song; otherwise the banner shows the first
			// queued song without starting playback.
			if (MusicService.mediaPlayer != null && MusicService.isPrepared) {
				try {
					MainActivity.updateBanner();
				} catch (Exception e) {

				}

			} else {

				try {

					if (GlobalApplication.playQueue.size() > 0) {

						// Resets the shared index to the head of the queue.
						MusicService.songIndex = 0;
						playerSongName.setText(GlobalApplication.getQueueSong(
								MusicService.songIndex).getTitle()
								+ ", "
								+ GlobalApplication.getQueueSong(
										MusicService.songIndex).getArtist());

						playerSongName.setSelected(true);
						scheduleBannerUpdate();
					} else if (GlobalApplication.songLibrary.size() > 0
							&& GlobalApplication.playQueue.size() == 0) {

						// An empty queue is filled with the whole library, so the banner and later
						// playback start from library song 0. With both lists empty, the banner
						// text stays as laid out.
						GlobalApplication.playQueue
								.addAll(GlobalApplication.songLibrary);
						MusicService.songIndex = 0;
						playerSongName.setText(GlobalApplication.getQueueSong(
								MusicService.songIndex).getTitle()
								+ ", "
								+ GlobalApplication.getQueueSong(
										MusicService.songIndex).getArtist());

						playerSongName.setSelected(true);
						scheduleBannerUpdate();
					}
				} catch (Exception pl) {

				}

			}

			btnMenu.setOnClickListener(new ToggleClickListener(MainActivity.this));

		} catch (Exception e) {

		}
	}

}
