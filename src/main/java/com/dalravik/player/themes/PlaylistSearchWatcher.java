package com.dalravik.player.themes;

/**
 * Filters the playlists by the search text.
 */
class PlaylistSearchWatcher extends SearchTextWatcher {
	final PlaylistFragment fragment;

	PlaylistSearchWatcher(PlaylistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	void filter(String query) {
		// A null adapter throws here, and the base class ignores that.
		fragment.gridAdapter.filter(query);
	}
}
