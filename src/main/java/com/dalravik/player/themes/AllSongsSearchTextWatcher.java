package com.dalravik.player.themes;

/**
 * Filters the all songs list by the search text.
 */
class AllSongsSearchTextWatcher extends SearchTextWatcher {
	final AllSongsFragment outer;

	AllSongsSearchTextWatcher(AllSongsFragment outer) {
		this.outer = outer;
	}

	@Override
	void filter(String query) {
		outer.adapter.filter(query);
	}
}
