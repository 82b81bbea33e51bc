/*
 * Orders song entries by title with case-sensitive String.compareTo; a null title throws a
 * NullPointerException.
 */
package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SongEntry;

import java.util.Comparator;

/**
 * Sorts entries by song title.
 */
public class TitleComparator implements Comparator {
	final AlbumsFragment fragment;

	public TitleComparator(AlbumsFragment fragment) {
		this.fragment = fragment;
	}

	public int compareByTitle(SongEntry one, SongEntry other) {
		return one.getTitle().compareTo(other.getTitle());
	}

	@Override
	public int compare(Object one, Object other) {
		// The raw-type compare casts both arguments, so anything other than a SongEntry throws
		// ClassCastException.
		return compareByTitle((SongEntry) one, (SongEntry) other);
	}
}
