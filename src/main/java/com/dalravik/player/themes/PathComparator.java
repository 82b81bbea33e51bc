package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SongEntry;

import java.util.Comparator;

/**
 * Despite the name, this sorts by song title, not by file path.
 */
public class PathComparator implements Comparator {
	final AlbumsFragment outer;

	public PathComparator(AlbumsFragment outer) {
		this.outer = outer;
	}

	/**
	 * Case-sensitive; a null title throws a NullPointerException.
	 */
	public int compareByPath(SongEntry one, SongEntry other) {
		return one.getTitle().compareTo(other.getTitle());
	}

	@Override
	public int compare(Object one, Object other) {
		return compareByPath((SongEntry) one, (SongEntry) other);
	}
}
