package com.dalravik.player.themes.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A song offered by the playlist song picker, with the flag its checkbox sets.
 */
public class SelectableSong extends SongEntry {

	boolean checked;

	public SelectableSong(String artist, Bitmap bitmap, String album, String title, String path,
			Long albumId, int duration, Uri albumArtUri, boolean checked) {
		super(artist, bitmap, album, title, path, albumId, duration, albumArtUri);
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Returns the same flag as isChecked, so setChecked changes both answers; there is no separate
	 * selection state.
	 */
	public boolean isSelected() {
		return checked;
	}
}
