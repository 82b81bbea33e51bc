/*
 * Saves the tapped row's song to the favorites store, passing its album id, duration and art URI
 * as strings, and swaps that row's two star icons when the store accepts it.
 */
package com.dalravik.player.themes.adapters;

import android.view.View;

import com.dalravik.player.themes.MainActivity;
import com.dalravik.player.themes.model.SongEntry;

/**
 * Marks a song as a favorite. The icons switch once the database write has succeeded.
 */
class FavoriteClickListener implements View.OnClickListener {
	final SongListAdapter adapter;
	private final SongRowHolder holder;
	private final int position;

	FavoriteClickListener(SongListAdapter adapter, SongRowHolder holder,
			int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		try {
			MainActivity.hideKeyboard();

			// Every field is read from filteredSongs at the bound position, so that index must
			// still be valid for the list on screen. A result other than 1 leaves the icons
			// untouched, and any exception, such as a null art URI, is dropped by the catch below.
			if (this.adapter.database.addFavorite(
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getArtist(),
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getAlbum(),
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getTitle(),
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getPath(),
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getAlbumId() + "",
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getDuration() + "",
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getAlbumArtUri().toString()) == 1) {
				// Only this row's holder views are toggled; the list is not rebound.
				this.holder.unfavoriteButton.setVisibility(View.VISIBLE);
				this.holder.favoriteButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}
}
