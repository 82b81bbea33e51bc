/*
 * Copies a tapped checkbox's state onto the SelectableSong that SongSelectionAdapter.getView
 * stored as the box's tag. This keeps selections in the song objects, so they survive row
 * recycling.
 */
package com.dalravik.player.themes;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.dalravik.player.themes.model.SelectableSong;

class SongCheckBoxClickListener implements OnClickListener {
	final SongSelectionAdapter adapter;
	SongCheckBoxClickListener(SongSelectionAdapter adapter) {this.adapter = adapter;}

	@Override
	public void onClick(View v) {
		CheckBox cb = (CheckBox) v;
        SelectableSong song = (SelectableSong) cb.getTag();
        song.setChecked(cb.isChecked());
        
	}

}
