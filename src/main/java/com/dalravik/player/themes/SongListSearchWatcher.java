package com.dalravik.player.themes;

/**
 * Filters the play queue list by the search text.
 */
class SongListSearchWatcher extends SearchTextWatcher {
	final SongListFragment outer;

	SongListSearchWatcher(SongListFragment outer) {
		this.outer = outer;
	}

	@Override
	void filter(String query) {
		outer.songAdapter.filter(query);
	}
}
