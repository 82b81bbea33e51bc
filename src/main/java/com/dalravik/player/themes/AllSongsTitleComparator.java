package com.dalravik.player.themes;

import com.dalravik.player.themes.model.SongEntry;

import java.util.Comparator;

/**
 * Raw Comparator: anything other than a SongEntry throws ClassCastException.
 */
public class AllSongsTitleComparator implements Comparator
{
	final AllSongsFragment fragment;
	public AllSongsTitleComparator(AllSongsFragment arg1) {this.fragment = arg1;}
	    public int compareTitles(SongEntry a, SongEntry b)
	    {
	        // Case-sensitive, so "Zebra" sorts before "apple". A null title throws
	        // NullPointerException.
	        return a.getTitle().compareTo(b.getTitle());
	    }

		@Override
		public int compare(Object arg0, Object arg1) {
			
			return compareTitles((SongEntry)arg0,(SongEntry)arg1);
		}
	    
	   

}
