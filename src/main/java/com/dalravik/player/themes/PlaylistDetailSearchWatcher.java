package com.dalravik.player.themes;

/**
 * Filters the songs of the open playlist by the search text.
 */
class PlaylistDetailSearchWatcher extends SearchTextWatcher {
	final PlaylistDetailFragment outer;

	PlaylistDetailSearchWatcher(PlaylistDetailFragment outer) {
		this.outer = outer;
	}

	@Override
	void filter(String query) {
		outer.songAdapter.filter(query);
	}
}
