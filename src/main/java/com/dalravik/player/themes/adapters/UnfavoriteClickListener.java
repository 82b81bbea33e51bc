/*
 * Removes the row's song from favorites by title and, on the favorites list, also drops the row
 * from view.
 */
package com.dalravik.player.themes.adapters;

import android.view.View;

import com.dalravik.player.themes.MainActivity;
import com.dalravik.player.themes.model.SongEntry;

/**
 * Removes a favorite. The icons switch once the database reports the removal.
 */
class UnfavoriteClickListener implements View.OnClickListener {
	final SongListAdapter adapter;
	private final SongRowHolder holder;
	private final int position;

	UnfavoriteClickListener(SongListAdapter adapter, SongRowHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		try {
			MainActivity.hideKeyboard();
			if (this.adapter.database
					.removeFavorite(((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getTitle()) == 1) {
				this.holder.unfavoriteButton.setVisibility(View.GONE);
				this.holder.favoriteButton.setVisibility(View.VISIBLE);
				// On the favorites list the row itself goes, while elsewhere only the icons
				// change. Only filteredSongs is touched, at the position bound when the row was
				// drawn.
				if (this.adapter.listType.equalsIgnoreCase("favorite")) {
					this.adapter.filteredSongs.remove(this.position);
				}
				this.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}
}
