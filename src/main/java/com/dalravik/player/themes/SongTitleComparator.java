/*
 * Orders SelectableSong rows by title for the song picker's sort, comparing with String.compareTo,
 * which is case-sensitive.
 */
package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SelectableSong;

import java.util.Comparator;

public class SongTitleComparator
	implements Comparator
{

	public SongTitleComparator(SelectSongsFragment owner)
	{
		this.owner = owner;
	}

	public int compareByTitle(SelectableSong obj1, SelectableSong obj2)
	{
		return obj1.getTitle().compareTo(obj2.getTitle());
	}

	@Override
	public int compare(Object one, Object other)
	{
		// The raw Comparator casts both arguments, so an element that is not a SelectableSong
		// throws ClassCastException during the sort.
		return compareByTitle((SelectableSong) one, (SelectableSong) other);
	}
	
	final SelectSongsFragment owner;
}
