package com.dalravik.player.themes;

/**
 * Filters the all songs list by the search text.
 */
class AllSongsSearchTextWatcher extends SearchTextWatcher {
	final AllSongsFragment fragment;

	AllSongsSearchTextWatcher(AllSongsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	void filter(String query) {
		// A null adapter throws here, and the base class ignores that.
		fragment.adapter.filter(query);
	}
}
