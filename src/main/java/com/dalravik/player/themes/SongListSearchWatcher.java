package com.dalravik.player.themes;

/**
 * Filters the play queue list by the search text.
 */
class SongListSearchWatcher extends SearchTextWatcher {
	final SongListFragment fragment;

	SongListSearchWatcher(SongListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	void filter(String query) {
		// A null adapter throws here, and the base class ignores that.
		fragment.songAdapter.filter(query);
	}
}
