/*
 * Closes the delete confirmation dialog on its cancel button and leaves the file, the database and
 * the list as they were.
 */
package com.dalravik.player.themes.adapters;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
	final SongListAdapter adapter;

	DeleteCancelListener(SongListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
