/*
 * Removes one song from the playlist when its row's close button is tapped. The database entry is
 * matched by song title. The row leaves the adapter's list only when the removal returns 1, and
 * the position used is the one bound in getView.
 */
package com.dalravik.player.themes.adapters;

import android.view.View;

import com.dalravik.player.themes.model.SongEntry;

class PlaylistRemoveListener implements View.OnClickListener {
	final PlaylistAdapter adapter;
	private final int position;

	PlaylistRemoveListener(PlaylistAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (this.adapter.database
				.removeFromPlaylist(((SongEntry) this.adapter.items
						.get(this.position)).getTitle()) == 1) {
			this.adapter.items.remove(this.position);
			this.adapter.notifyDataSetChanged();
		}
	}
}
