package com.dalravik.player.themes;

/**
 * Filters the album songs list by the search text.
 */
class AlbumSearchTextWatcher extends SearchTextWatcher {
	final AlbumSongsFragment fragment;

	AlbumSearchTextWatcher(AlbumSongsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	void filter(String query) {
		// A null adapter throws here, and the base class swallows that.
		fragment.adapter.filter(query);
	}
}
