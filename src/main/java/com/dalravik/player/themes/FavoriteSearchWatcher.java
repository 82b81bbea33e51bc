package com.dalravik.player.themes;

/**
 * Filters the favorite songs by the search text.
 */
class FavoriteSearchWatcher extends SearchTextWatcher {
	final FavoritesFragment fragment;

	FavoriteSearchWatcher(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	void filter(String query) {
		// A null adapter throws here, and the base class ignores that.
		fragment.songAdapter.filter(query);
	}
}
