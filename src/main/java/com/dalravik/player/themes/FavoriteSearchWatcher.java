package com.dalravik.player.themes;

/**
 * Filters the favorite songs by the search text.
 */
class FavoriteSearchWatcher extends SearchTextWatcher {
	final FavoritesFragment outer;

	FavoriteSearchWatcher(FavoritesFragment outer) {
		this.outer = outer;
	}

	@Override
	void filter(String query) {
		outer.songAdapter.filter(query);
	}
}
