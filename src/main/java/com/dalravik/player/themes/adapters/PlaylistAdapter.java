/*
 * Shows a playlist's songs with title and album per row. Each row has a close button that removes
 * the song from the playlist through this adapter's own database handle. Rows are recycled through
 * a view holder stored as the view's tag.
 */
package com.dalravik.player.themes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalravik.player.themes.R;
import com.dalravik.player.themes.model.SongEntry;
import com.dalravik.player.themes.database.DatabaseAdapter;

import java.util.ArrayList;

public class PlaylistAdapter extends BaseAdapter
{
	Context context;
	/**
	 * The caller's list, displayed directly; PlaylistRemoveListener removes from it in place.
	 */
	ArrayList items;
	private LayoutInflater inflater=null;
	DatabaseAdapter database;

	public PlaylistAdapter(Context c, int resource, ArrayList data){
		items = data;
		inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = c;
		database = new DatabaseAdapter(c);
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
		// Every row reports id 0.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final PlaylistRowHolder holder;
		// A recycled view without a tag cannot supply a holder, so it is inflated afresh.
		if(convertView == null || convertView.getTag() == null)
		{
			holder = new PlaylistRowHolder();
			convertView = inflater.inflate(R.layout.playlist_row, null);

			holder.songName = (TextView)convertView.findViewById(R.id.songname);
			holder.albumName = (TextView)convertView.findViewById(R.id.albumname);
			holder.closeButton = (ImageView)convertView.findViewById(R.id.btnClose);

			convertView.setTag(holder);
		}
		else
		{
			holder = (PlaylistRowHolder) convertView.getTag();
		}
		holder.songName.setText(((SongEntry) items.get(position)).getTitle());
		holder.albumName.setText(((SongEntry) items.get(position)).getAlbum());

		// A new listener is bound on every call because a recycled row may now show a different
		// position.
		holder.closeButton.setOnClickListener(new PlaylistRemoveListener(this, position));

		return convertView;
	}
}
