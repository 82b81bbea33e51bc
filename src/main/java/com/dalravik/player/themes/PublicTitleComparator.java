package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SongEntry;

import java.util.Comparator;

/**
 * Sorts by album name despite the name; a null album throws.
 */
public class PublicTitleComparator implements Comparator {
	final AlbumsFragment outer;

	public PublicTitleComparator(AlbumsFragment outer) {
		this.outer = outer;
	}

	/**
	 * Case-sensitive, so for example "Zed" sorts before "abc".
	 */
	public int compareByTitle(SongEntry one, SongEntry other) {
		return one.getAlbum().compareTo(other.getAlbum());
	}

	@Override
	public int compare(Object one, Object other) {
		return compareByTitle((SongEntry) one, (SongEntry) other);
	}
}
