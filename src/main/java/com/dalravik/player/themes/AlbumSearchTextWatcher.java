package com.dalravik.player.themes;

/**
 * Filters the album songs list by the search text.
 */
class AlbumSearchTextWatcher extends SearchTextWatcher {
	final AlbumSongsFragment outer;

	AlbumSearchTextWatcher(AlbumSongsFragment outer) {
		this.outer = outer;
	}

	@Override
	void filter(String query) {
		outer.adapter.filter(query);
	}
}
