/*
 * Orders entries by artist using String.compareTo, which compares character codes, so uppercase
 * names sort before lowercase ones and a null artist throws.
 */
package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SongEntry;

import java.util.Comparator;

public class PublicArtistComparator implements Comparator {
	final AlbumsFragment fragment;

	public PublicArtistComparator(AlbumsFragment fragment) {
		this.fragment = fragment;
	}

	public int compareByArtist(SongEntry one, SongEntry other) {
		return one.getArtist().compareTo(other.getArtist());
	}

	@Override
	public int compare(Object one, Object other) {
		// These casts throw ClassCastException for anything other than a SongEntry.
		return compareByArtist((SongEntry) one, (SongEntry) other);
	}
}
