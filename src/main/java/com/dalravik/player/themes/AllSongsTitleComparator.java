/*
 * Orders SongEntry objects by title with String.compareTo, which is case-sensitive, so "Zebra"
 * sorts before "apple". Both arguments are cast to SongEntry, and a null title throws.
 */
package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SongEntry;

import java.util.Comparator;

public class AllSongsTitleComparator implements Comparator
{
	final AllSongsFragment fragment;
	public AllSongsTitleComparator(AllSongsFragment fragment) {this.fragment = fragment;}
	    public int compareTitles(SongEntry a, SongEntry b)
	    {
	        return a.getTitle().compareTo(b.getTitle());
	    }

		@Override
		public int compare(Object one, Object other) {
			
			return compareTitles((SongEntry)one,(SongEntry)other);
		}
	    
	   

}
