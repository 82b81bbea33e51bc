/*
 * Orders song entries by album name with case-sensitive String.compareTo, so "Zen" comes before
 * "air".
 */
package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SongEntry;

import java.util.Comparator;

/**
 * Sorts by album name; a null album throws.
 */
public class PublicAlbumComparator implements Comparator {
	final AlbumsFragment fragment;

	public PublicAlbumComparator(AlbumsFragment fragment) {
		this.fragment = fragment;
	}

	public int compareByAlbum(SongEntry one, SongEntry other) {
		return one.getAlbum().compareTo(other.getAlbum());
	}

	@Override
	public int compare(Object one, Object other) {
		// The comparator is raw, so both arguments are cast and throw ClassCastException unless
		// they are SongEntry objects.
		return compareByAlbum((SongEntry) one, (SongEntry) other);
	}
}
