/*
 * Builds the now-playing screen and keeps it in step with the music service. onCreateView inflates
 * the layout, stores the player views in static fields and hides MainActivity's search and
 * playlist controls. It also restores the repeat button from AppPreferences, fills a CoverFlow
 * with one cover per queue entry and attaches a listener object per control. Those listeners,
 * NowPlayingProgressUpdater and updateNowPlayingView reach the views through the static fields, so
 * onCreateView must run before any of them. Playback commands go out as intents, while
 * MusicService.songIndex and mediaPlayer are read and written directly as shared state.
 */
package com.dalravik.player.themes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalravik.player.themes.MusicPlayer.MusicService;
import com.dalravik.player.themes.coverflow.CoverAdapter;
import com.dalravik.player.themes.coverflow.CoverFlow;
import com.dalravik.player.themes.coverflow.CoverItem;
import com.dalravik.player.themes.coverflow.DisplayHelper;
import com.dalravik.player.themes.coverflow.WidgetLayoutHelper;

import java.util.ArrayList;

public class NowPlayingFragment extends Fragment implements
		AdapterView.OnItemSelectedListener {

	/**
	 * Static so that the listener classes and the static update methods can reach the views; each
	 * onCreateView call replaces them with the new layout's views.
	 */
	static ImageView playButton;
	static ImageView pauseButton;
	/**
	 * Read once in onCreateView and written by the three repeat listeners.
	 */
	AppPreferences repeatPrefs;
	static ImageView repeatButton;
	static ImageView repeatOneButton;
	static ImageView repeatAllButton;
	static ImageView shuffleButton;
	static ImageView backwardButton;
	static ImageView forwardButton;
	static SeekBar progressBar;
	static TextView songNameText;
	static TextView artistNameText;
	static TextView durationText;
	public static CoverFlow coverFlow;
	LinearLayout imageSlider;
	DisplayHelper displayHelper = DisplayHelper.getInstance();
	/**
	 * Drives the 100 ms progress loop; removeCallbacks on this handler is how the loop is paused
	 * during seeks.
	 */
	public static Handler uiHandler = new Handler();
	static TimeFormatter timeFormatter = new TimeFormatter();
	/**
	 * One shared instance that reposts itself on uiHandler, so removeCallbacks with this same
	 * object stops the loop.
	 */
	public static Runnable progressUpdater = new NowPlayingProgressUpdater();
	/**
	 * Set in onCreateView; the cover listeners look covers up in it by item id.
	 */
	CoverAdapter coverAdapter = null;

	/**
	 * Shows the current queue song's title and artist in every case. The pause button and the
	 * progress loop appear only when a media player exists and MusicService.wasStarted is set;
	 * otherwise the play button is shown. Example: with no media player yet, the title still comes
	 * from getQueueSong(MusicService.songIndex) and play is visible.
	 */
	public static void updateNowPlayingView() {
		if (MusicService.mediaPlayer != null) {
			if (MusicService.wasStarted) {
				songNameText.setText(GlobalApplication.getQueueSong(MusicService.songIndex)
						.getTitle());
				artistNameText.setText(GlobalApplication
						.getQueueSong(MusicService.songIndex).getArtist());
				playButton.setVisibility(View.GONE);
				pauseButton.setVisibility(View.VISIBLE);
				scheduleProgressUpdate();
			} else {

				songNameText.setText(GlobalApplication.getQueueSong(MusicService.songIndex)
						.getTitle());
				artistNameText.setText(GlobalApplication
						.getQueueSong(MusicService.songIndex).getArtist());
				playButton.setVisibility(View.VISIBLE);
				pauseButton.setVisibility(View.GONE);

			}
		} else {
			songNameText.setText(GlobalApplication.getQueueSong(MusicService.songIndex)
					.getTitle());
			artistNameText.setText(GlobalApplication.getQueueSong(MusicService.songIndex)
					.getArtist());
			playButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.GONE);
		}
	}

	public static void scheduleProgressUpdate() {
		// Posts progressUpdater after 100 ms, in place of a post still waiting, so one update loop
		// runs however often this is called.
		uiHandler.removeCallbacks(progressUpdater);
		uiHandler.postDelayed(progressUpdater, 100);
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.nowplaying, container, false);
		repeatPrefs = new AppPreferences(getActivity());
		backwardButton = (ImageView) view
				.findViewById(R.id.playerbackward);
		forwardButton = (ImageView) view.findViewById(R.id.playerforward);
		pauseButton = (ImageView) view.findViewById(R.id.playerpause);
		playButton = (ImageView) view.findViewById(R.id.playerplay);
		repeatButton = (ImageView) view
				.findViewById(R.id.playerrepeat);
		repeatOneButton = (ImageView) view
				.findViewById(R.id.playerrepeatone);
		repeatAllButton = (ImageView) view
				.findViewById(R.id.playerrepeatall);
		shuffleButton = (ImageView) view
				.findViewById(R.id.playershuffle);
		progressBar = (SeekBar) view
				.findViewById(R.id.songProgressBar);
		songNameText = (TextView) view
				.findViewById(R.id.playersongname);
		artistNameText = (TextView) view
				.findViewById(R.id.playerartistname);
		durationText = (TextView) view.findViewById(R.id.txtDuration);
		imageSlider = (LinearLayout) view.findViewById(R.id.imageslider);
		try {
			MainActivity.bannerPlayer.setVisibility(View.GONE);
			MainActivity.headerTitle.setText("Now Playing");
			MainActivity.headerTitle.setVisibility(View.VISIBLE);
			MainActivity.searchBox.setVisibility(View.GONE);
			MainActivity.btnSearch.setVisibility(View.GONE);
			MainActivity.btnAddPlaylist.setVisibility(View.GONE);
			// Repeat state to buttons: "1" shows repeat-one, "2" repeat-all, anything else such as
			// "0" the plain repeat button; exactly one of the three is visible.
			if (repeatPrefs.getRepeatState().equalsIgnoreCase("1")) {
				repeatButton.setVisibility(View.GONE);
				repeatOneButton.setVisibility(View.VISIBLE);
				repeatAllButton.setVisibility(View.GONE);
			} else if (repeatPrefs.getRepeatState().equalsIgnoreCase("2")) {
				repeatButton.setVisibility(View.GONE);
				repeatOneButton.setVisibility(View.GONE);
				repeatAllButton.setVisibility(View.VISIBLE);
			} else {
				repeatButton.setVisibility(View.VISIBLE);
				repeatOneButton.setVisibility(View.GONE);
				repeatAllButton.setVisibility(View.GONE);
			}
			// Each button's click moves to the next mode, so the visible button cycles from repeat
			// off to repeat-one, to repeat-all, and back to off.
			repeatButton
					.setOnClickListener(new RepeatOneClickListener(this));
			repeatOneButton
					.setOnClickListener(new RepeatAllClickListener(this));
			repeatAllButton
					.setOnClickListener(new RepeatOffClickListener(this));
			getActivity()
					.getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// Runs before every toPixels call that follows.
			DisplayHelper.getInstance().init(getActivity());
			int maxWidth = 300;
			int maxHeight = 200;
			int padding = displayHelper.toPixels(10);
			RelativeLayout coverflowLayout = new RelativeLayout(getActivity());
			coverflowLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			coverflowLayout.setPadding(padding, padding, padding, padding);
			GradientDrawable backGroundDrawable = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0, 0 });
			coverflowLayout.setBackgroundDrawable(backGroundDrawable);
			imageSlider.addView(coverflowLayout);
			ArrayList<CoverItem> coverItems = new ArrayList<CoverItem>();

			// One cover per queue entry in queue order, so a cover's position equals its song's
			// index in GlobalApplication.playQueue.
			for (int i = 0; i < GlobalApplication.playQueue.size(); i++) {
				coverItems.add(new CoverItem(
						(GlobalApplication.getQueueSong(i).getAlbumArtUri()), 0L, "Image "
								+ i));
			}
			coverFlow = new CoverFlow(getActivity());
			coverAdapter = new CoverAdapter(getActivity(), coverItems,
					displayHelper.toPixels(maxWidth),
					displayHelper.toPixels(maxHeight));
			coverFlow.setAdapter(coverAdapter);
			// A negative spacing makes neighbouring covers overlap, by 130 units through toPixels.
			coverFlow.setSpacing(-displayHelper.toPixels(130));
			coverFlow.setSelection(MusicService.songIndex, true);
			coverFlow.setAnimationDuration(1000);
			// Selecting a cover and tapping one are handled separately: selection skips the
			// current song, while a tap always sends STOP and PLAY.
			coverFlow.setOnItemSelectedListener(this);
			coverFlow.setOnItemClickListener(new CoverItemClickListener(this));
			WidgetLayoutHelper.apply(coverflowLayout, coverFlow,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, new int[][] { { RelativeLayout.CENTER_IN_PARENT } },
					-1,
					-1);
			// Called after the static views are assigned, since it writes to them.
			updateNowPlayingView();
			progressBar
					.setOnSeekBarChangeListener(new NowPlayingSeekListener(this));
			pauseButton.setOnClickListener(new PauseClickListener(this));
			playButton.setOnClickListener(new PlayClickListener(this));
			shuffleButton.setOnClickListener(new ShuffleClickListener(this));
			backwardButton
					.setOnClickListener(new RewindClickListener(this));
			forwardButton.setOnClickListener(new SkipClickListener(this));
			// MainActivity's shared option button is reassigned to this screen's song menu each
			// time the view is created.
			MainActivity.btnOption
					.setOnClickListener(new SongMenuClickListener(this));
		} catch (Exception e) {

		}
		return view;

	}

	/**
	 * Plays the song whose cover becomes selected. Example: with songIndex 2, settling on cover 4
	 * sends STOP, sets songIndex to 4 and sends PLAY; settling on cover 2 sends nothing.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			CoverItem coverItem = (CoverItem) coverAdapter.getItem((int) id);
			// The song already current is left playing: play() selects its cover too.
			if (coverItem != null && id != MusicService.songIndex) {
				getActivity().startService(
						new Intent(
								"com.dalravik.player.themes.MusicPlayer.action.STOP")
										.setPackage(getActivity().getPackageName()));
				MusicService.songIndex = (int) id;
				getActivity().startService(
						new Intent(
								"com.dalravik.player.themes.MusicPlayer.action.PLAY")
										.setPackage(getActivity().getPackageName()));
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
