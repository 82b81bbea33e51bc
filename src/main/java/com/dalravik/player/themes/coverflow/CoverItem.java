package com.dalravik.player.themes.coverflow;

import android.net.Uri;

/**
 * One cover in the carousel. The art uri may be null when the song has no album art.
 */
public class CoverItem {

	private Uri artUri;
	private long id;
	private String label;

	public CoverItem(Uri artUri, long id, String label) {
		this.artUri = artUri;
		this.id = id;
		this.label = label;
	}

	public Uri getArtUri() {
		return artUri;
	}
}
