package com.dalravik.player.themes.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title, album and close-button views of one playlist row.
 */
class PlaylistRowHolder
{
	public TextView songName;
	public TextView albumName;
	ImageView closeButton;
}
