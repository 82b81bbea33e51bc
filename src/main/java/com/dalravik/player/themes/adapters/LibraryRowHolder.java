/*
 * Holds the image and label views of one library row.
 */
package com.dalravik.player.themes.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class LibraryRowHolder
{
	public ImageView albumImage;
	public TextView albumName;
}
