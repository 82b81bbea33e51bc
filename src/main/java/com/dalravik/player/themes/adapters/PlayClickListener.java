/*
 * Starts playback from a tapped song row. The whole unfiltered song list becomes the play queue,
 * and the tapped song's index in it becomes the service's song index. The music service is then
 * sent a STOP if a player exists, followed by a PLAY.
 */
package com.dalravik.player.themes.adapters;

import android.content.Intent;
import android.view.View;

import com.dalravik.player.themes.GlobalApplication;
import com.dalravik.player.themes.MainActivity;
import com.dalravik.player.themes.MusicPlayer.MusicService;
import com.dalravik.player.themes.R;

class PlayClickListener implements View.OnClickListener {
	final SongListAdapter adapter;
	private final SongRowHolder holder;
	private final int position;

	PlayClickListener(SongListAdapter adapter, SongRowHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		try {
			MainActivity.hideKeyboard();

			// The icon changes at once. The notifyDataSetChanged at the end rebinds every row, so
			// the previous row's highlight is cleared.
			this.holder.playButton
					.setImageResource(R.drawable.slider_header_icon);

			GlobalApplication.playQueue.clear();
			GlobalApplication.playQueue.addAll(this.adapter.allSongs);

			// The tapped entry itself is looked up in allSongs, so of two songs sharing a title the
			// tapped one plays.
			for (int i = 0; i < this.adapter.allSongs.size(); i++) {
				// If the entry is not found, songIndex keeps its previous value.
				if (this.adapter.allSongs.get(i) == this.adapter.filteredSongs
						.get(this.position)) {
					MusicService.songIndex = i;
					break;
				}
			}

			// Both intents name this app's package, so only its own components receive them.
			if (MusicService.mediaPlayer != null) {
				this.adapter.context.startService(new Intent(
						"com.dalravik.player.themes.MusicPlayer.action.STOP")
								.setPackage(this.adapter.context.getPackageName()));
			}
			this.adapter.context.startService(new Intent(
					"com.dalravik.player.themes.MusicPlayer.action.PLAY")
							.setPackage(this.adapter.context.getPackageName()));

			this.adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
}
