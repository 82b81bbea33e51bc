package com.dalravik.player.themes;

/**
 * Filters the album detail songs by the search text.
 */
class AlbumSearchWatcher extends SearchTextWatcher {
	final AlbumDetailFragment fragment;

	AlbumSearchWatcher(AlbumDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	void filter(String query) {
		// The adapter is looked up on every change, and the base class ignores any failure.
		fragment.songAdapter.filter(query);
	}
}
