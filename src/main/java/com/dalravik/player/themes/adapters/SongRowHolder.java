package com.dalravik.player.themes.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one song row so that getView and the row listeners reach them without
 * lookups. The listeners toggle the favorite pair directly.
 */
class SongRowHolder
{
	public TextView songName;
	public TextView albumName;
	public ImageView moreButton;
	public ImageView playButton;
	public ImageView favoriteButton;
	public ImageView unfavoriteButton;
}
