package com.dalravik.player.themes;

/**
 * Filters the album detail songs by the search text.
 */
class AlbumSearchWatcher extends SearchTextWatcher {
	final AlbumDetailFragment outer;

	AlbumSearchWatcher(AlbumDetailFragment outer) {
		this.outer = outer;
	}

	@Override
	void filter(String query) {
		outer.songAdapter.filter(query);
	}
}
