/*
 * Lists SelectableSong records for a SelectSongsFragment, as rows with a title, an album name and
 * a checkbox. Rows are recycled through a SongRowHolder kept in each view's tag. On each bind, the
 * checkbox is set from the song's checked flag and tagged with that song, so
 * SongCheckBoxClickListener can write taps back to it.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.SelectableSong;

import java.util.ArrayList;

public class SongSelectionAdapter extends BaseAdapter {
    ArrayList<SelectableSong> songs = new ArrayList<SelectableSong>();
    boolean[] selected;
    private LayoutInflater inflater = null;
    Context context;
    DatabaseAdapter database;
    
    ArrayList<SelectableSong> songsCopy=new ArrayList<SelectableSong>();
    final SelectSongsFragment parent;

    @SuppressWarnings("unchecked")
	public SongSelectionAdapter(final SelectSongsFragment parentFragment, Context context, int textViewResourceId,
            ArrayList<SelectableSong> records) {
        super();
    	parent = parentFragment;
        // Keeps the caller's list itself, so later changes to that list show in the rows.
        this.songs = records;
        // songsCopy holds the same song objects in a separate list, filled at construction.
        songsCopy.addAll(songs);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context=context;
        database=new DatabaseAdapter(context);
        // Sized once, from the list length at construction.
        selected = new boolean[records.size()];
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final SongRowHolder holder;

        // A recycled view without a holder tag is treated like a new one and inflated afresh.
        if (convertView == null || convertView.getTag() == null) {
            holder = new SongRowHolder(this);
            convertView =  inflater.inflate(R.layout.song_selection_row, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chkSong);
            holder.songName = (TextView) convertView.findViewById(R.id.songname);
            holder.albumName = (TextView) convertView.findViewById(R.id.albumname);
            holder.checkBox.setOnClickListener(new SongCheckBoxClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (SongRowHolder) convertView.getTag();
        }

        holder.songName.setText(songs.get(position).getTitle());
        holder.albumName.setText(songs.get(position).getAlbum());

        // setChecked does not fire the click listener, so binding never writes back into the song;
        // only a user tap does.
        holder.checkBox.setChecked(songs.get(position).isChecked());
        holder.checkBox.setTag(songs.get(position));

        return convertView;
    }
  
  }
