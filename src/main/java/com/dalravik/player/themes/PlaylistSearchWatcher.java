package com.dalravik.player.themes;

/**
 * Filters the playlists by the search text.
 */
class PlaylistSearchWatcher extends SearchTextWatcher {
	final PlaylistFragment outer;

	PlaylistSearchWatcher(PlaylistFragment outer) {
		this.outer = outer;
	}

	@Override
	void filter(String query) {
		outer.gridAdapter.filter(query);
	}
}
