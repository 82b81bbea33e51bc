package com.dalravik.player.themes.coverflow;

import android.net.Uri;

/**
 * One cover in the carousel. The art uri may be null when the song has no album art.
 */
public class CoverItem {

	private Uri artUri;

	/** The id and label are not shown; the adapter's position stands for the song. */
	public CoverItem(Uri artUri, long id, String label) {
		this.artUri = artUri;
	}

	/**
	 * This may return null, and CoverAdapter then shows the launcher icon.
	 */
	public Uri getArtUri() {
		return artUri;
	}
}
