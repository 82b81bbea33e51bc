package com.dalravik.player.themes;

/**
 * Filters the songs of the open playlist by the search text.
 */
class PlaylistDetailSearchWatcher extends SearchTextWatcher {
	final PlaylistDetailFragment fragment;

	PlaylistDetailSearchWatcher(PlaylistDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	void filter(String query) {
		// A null adapter throws here, and the base class ignores that.
		fragment.songAdapter.filter(query);
	}
}
