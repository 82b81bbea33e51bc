/*
 * Caches the title, album and checkbox views of one song selection row; it is kept as the row
 * view's tag.
 */
package com.dalravik.player.themes;

import android.widget.CheckBox;
import android.widget.TextView;

class SongRowHolder { 
	final SongSelectionAdapter adapter;
  public TextView songName,albumName;
  public CheckBox checkBox;
  SongRowHolder(SongSelectionAdapter adapter) {this.adapter = adapter;}
}
