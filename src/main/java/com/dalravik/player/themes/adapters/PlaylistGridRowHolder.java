package com.dalravik.player.themes.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the image and label views of one playlist tile.
 */
class PlaylistGridRowHolder
{
	public ImageView albumImage;
	public TextView albumName;
}
