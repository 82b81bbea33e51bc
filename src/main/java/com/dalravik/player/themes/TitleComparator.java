package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SongEntry;

import java.util.Comparator;

/**
 * Despite its name, this sorts by album name, not by title.
 */
class TitleComparator implements Comparator {
	final AlbumsFragment outer;

	TitleComparator(AlbumsFragment outer) {
		this.outer = outer;
	}

	/**
	 * A null album throws a NullPointerException during sorting.
	 */
	public int compareByTitle(SongEntry one, SongEntry other) {
		return one.getAlbum().compareTo(other.getAlbum());
	}

	@Override
	public int compare(Object one, Object other) {
		return compareByTitle((SongEntry) one, (SongEntry) other);
	}
}
