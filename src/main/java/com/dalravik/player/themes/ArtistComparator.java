/*
 * Orders song entries by artist using String.compareTo, which compares character codes and is
 * case-sensitive, so "Zed" sorts before "abba"; a null artist throws a NullPointerException.
 */
package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SongEntry;

import java.util.Comparator;

class ArtistComparator implements Comparator {
	final AlbumsFragment fragment;

	ArtistComparator(AlbumsFragment fragment) {
		this.fragment = fragment;
	}

	public int compareByArtist(SongEntry one, SongEntry other) {
		return one.getArtist().compareTo(other.getArtist());
	}

	@Override
	public int compare(Object one, Object other) {
		// The comparator is raw, so these casts throw ClassCastException for anything that is not
		// a SongEntry.
		return compareByArtist((SongEntry) one, (SongEntry) other);
	}
}
