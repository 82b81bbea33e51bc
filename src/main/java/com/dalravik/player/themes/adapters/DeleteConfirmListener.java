/*
 * Carries out a confirmed song deletion. On the positive button it closes the dialog, removes the
 * file from storage, drops the song from the database by title and removes its row from the
 * adapter's visible list.
 */
package com.dalravik.player.themes.adapters;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final SongListAdapter adapter;
	private final String filePath;
	private final String songTitle;
	private final int position;

	DeleteConfirmListener(SongListAdapter adapter, String filePath,
			String songTitle, int position) {
		this.adapter = adapter;
		this.filePath = filePath;
		this.songTitle = songTitle;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();

		File file = new File(this.filePath);

		// When the path no longer exists, the database and the list stay unchanged. The position
		// is the row index captured when the dialog was opened.
		if (file.exists()) {
			file.delete();
			this.adapter.database.deleteSong(this.songTitle);
			this.adapter.filteredSongs.remove(this.position);
			this.adapter.notifyDataSetChanged();
		}
	}
}
