/*
 * Orders songs by album name with String.compareTo, so the order is case-sensitive and a
 * capitalised album sorts before a lowercase one; AlbumsFragment hands it to Collections.sort.
 */
package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SongEntry;

import java.util.Comparator;

/**
 * Sorts entries by album name.
 */
class AlbumComparator implements Comparator {
	final AlbumsFragment fragment;

	AlbumComparator(AlbumsFragment fragment) {
		this.fragment = fragment;
	}

	public int compareByAlbum(SongEntry one, SongEntry other) {
		return one.getAlbum().compareTo(other.getAlbum());
	}

	@Override
	public int compare(Object one, Object other) {
		return compareByAlbum((SongEntry) one, (SongEntry) other);
	}
}
