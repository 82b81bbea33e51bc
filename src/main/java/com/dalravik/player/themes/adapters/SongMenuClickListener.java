/*
 * Opens the per-row popup menu, anchored to the tapped more button, and routes the chosen item to
 * SongMenuItemListener with this row's position.
 */
package com.dalravik.player.themes.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.dalravik.player.themes.MainActivity;
import com.dalravik.player.themes.R;

class SongMenuClickListener implements View.OnClickListener {
	final SongListAdapter adapter;
	private final int position;

	SongMenuClickListener(SongListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// Exceptions while building or showing the menu are swallowed.
		try {
			PopupMenu popupMenu = new PopupMenu(this.adapter.context, v);
			popupMenu.getMenuInflater().inflate(R.menu.main,
					popupMenu.getMenu());
			MainActivity.hideKeyboard();

			popupMenu.show();
			popupMenu
					.setOnMenuItemClickListener(new SongMenuItemListener(this,
							this.position));
		} catch (Exception e) {
		}
	}
}
