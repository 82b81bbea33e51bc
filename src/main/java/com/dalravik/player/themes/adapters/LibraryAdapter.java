/*
 * Displays library entries as one label plus album art each, and narrows them with a
 * case-insensitive substring search. filterType decides whether the label and the search use the
 * artist, the album or the title. The list passed in is the one displayed, and filter changes it
 * in place. allItems keeps a copy of its starting contents for every search to start from.
 */
package com.dalravik.player.themes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dalravik.player.themes.R;
import com.dalravik.player.themes.model.SongEntry;

import java.util.ArrayList;
import java.util.Locale;

public class LibraryAdapter extends BaseAdapter
{
	Context context;
	/**
	 * Shared with the caller: filter clears and refills this very list.
	 */
	ArrayList items;
	/**
	 * Snapshot taken in the constructor, so filter does not see later changes to the caller's
	 * list.
	 */
	ArrayList allItems = new ArrayList();
	private LayoutInflater inflater=null;
	String filterType;

	public LibraryAdapter(Context c, int resource, ArrayList data, String filterType){
		items = data;
		allItems.addAll(items);
		inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = c;
		this.filterType = filterType;
	}

	/**
	 * Example: with filterType "album", the query "Rock" becomes "rock" and keeps entries whose
	 * album contains it, such as "Classic Rock". An empty query restores every entry. A filterType
	 * other than artist, album or song matches nothing, so any non-empty query empties the list.
	 */
	public void filter(String query)
	{
		query = query.toLowerCase(Locale.getDefault());
		items.clear();
		if(query.length() == 0)
		{
			items.addAll(allItems);
		}
		else
		{
			for(SongEntry s : (ArrayList<SongEntry>) allItems)
			{
				if(this.filterType.equalsIgnoreCase("artist"))
				{
					if(s.getArtist().toLowerCase(Locale.getDefault()).contains(query))
					{
						items.add(s);
					}
				}
				else if(this.filterType.equalsIgnoreCase("album"))
				{
					if(s.getAlbum().toLowerCase(Locale.getDefault()).contains(query))
					{
						items.add(s);
					}
				}
				else if(this.filterType.equalsIgnoreCase("song"))
				{
					if(s.getTitle().toLowerCase(Locale.getDefault()).contains(query))
					{
						items.add(s);
					}
				}
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int pos)
	{
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos)
	{
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.library_row, null);
		}

		// The views are looked up again on every call because the row stores no tag.
		LibraryRowHolder holder = new LibraryRowHolder();

		holder.albumImage = (ImageView)convertView.findViewById(R.id.albumimage);
		holder.albumName = (TextView)convertView.findViewById(R.id.albumname);

		// Any exception while binding is swallowed, and the row is returned as far as it got.
		try
		{
			if(this.filterType.equalsIgnoreCase("artist"))
				holder.albumName.setText(((SongEntry) items.get(position)).getArtist());
			else if(this.filterType.equalsIgnoreCase("album"))
				holder.albumName.setText(((SongEntry) items.get(position)).getAlbum());
			else if(this.filterType.equalsIgnoreCase("song"))
				holder.albumName.setText(((SongEntry) items.get(position)).getTitle());

			// Clears a recycled row's previous picture before Picasso loads the new art.
			holder.albumImage.setImageURI(null);
			Picasso.with(context).load(((SongEntry) items.get(position)).getAlbumArtUri()).fit().into(holder.albumImage);
			// When no drawable is set right after the Picasso call, the launcher icon is shown in
			// its place.
			if(holder.albumImage.getDrawable() == null)
			{
				holder.albumImage.setImageResource(R.drawable.ic_launcher);
			}
		}
		catch(Exception e){}

		return convertView;
	}
}
