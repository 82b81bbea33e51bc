/*
 * Shows playlists by name and narrows them with a case-insensitive substring search on the name.
 * The list passed in is the one displayed, and filter clears and refills it. allItems holds the
 * copy taken at construction, and every search starts from it.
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
import com.dalravik.player.themes.model.PlaylistEntry;

import java.util.ArrayList;
import java.util.Locale;

public class PlaylistGridAdapter extends BaseAdapter
{
    Context context;
    ArrayList items;
    ArrayList allItems = new ArrayList();
    private LayoutInflater inflater=null;

    public PlaylistGridAdapter(Context c, int resource, ArrayList data){
        items = data;
        allItems.addAll(items);
        inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
    }

    /**
     * Example: the query "Gym" becomes "gym" and keeps playlists named "Gym Mix" or "morning gym",
     * while an empty query restores them all. Both sides are lowercased with the device locale, so
     * the match follows that locale's case rules.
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
            for(PlaylistEntry s : (ArrayList<PlaylistEntry>) allItems)
            {
                if(s.getName().toLowerCase(Locale.getDefault()).contains(query))
                {
                    items.add(s);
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
            // Reuses the library row layout, so a playlist tile looks like a library tile.
            convertView = inflater.inflate(R.layout.library_row, null);
        }

        // A fresh holder is filled each time, and nothing is stored on the view. Only the name
        // label is set below.
        PlaylistGridRowHolder holder = new PlaylistGridRowHolder();

        holder.albumImage = (ImageView)convertView.findViewById(R.id.albumimage);
        holder.albumName = (TextView)convertView.findViewById(R.id.albumname);

        holder.albumName.setText(((PlaylistEntry)items.get(position)).getName().toString());

        return convertView;
    }
}
