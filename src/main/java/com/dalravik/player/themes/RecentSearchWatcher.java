package com.dalravik.player.themes;

/**
 * Filters the recently played songs by the search text.
 */
class RecentSearchWatcher extends SearchTextWatcher {
	final RecentPlaylistFragment fragment;

	RecentSearchWatcher(RecentPlaylistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	void filter(String query) {
		// A null adapter throws here, and the base class ignores that.
		fragment.songAdapter.filter(query);
	}
}
