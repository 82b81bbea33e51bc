package com.dalravik.player.themes;

/**
 * Filters the recently played songs by the search text.
 */
class RecentSearchWatcher extends SearchTextWatcher {
	final RecentPlaylistFragment outer;

	RecentSearchWatcher(RecentPlaylistFragment outer) {
		this.outer = outer;
	}

	@Override
	void filter(String query) {
		outer.songAdapter.filter(query);
	}
}
