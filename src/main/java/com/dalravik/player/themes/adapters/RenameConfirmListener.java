package com.dalravik.player.themes.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalravik.player.themes.MainActivity;
import com.dalravik.player.themes.model.SongEntry;

import java.io.File;

/**
 * Renames the song file, updates the row and the database, and asks the media scanner to index the
 * new path.
 */
class RenameConfirmListener implements View.OnClickListener {
	final SongListAdapter adapter;
	private final File file;
	private final EditText nameInput;
	private final String extension;
	private final int position;
	private final Dialog dialog;

	RenameConfirmListener(SongListAdapter adapter, File file,
			EditText nameInput, String extension, int position, Dialog dialog) {
		this.adapter = adapter;
		this.file = file;
		this.nameInput = nameInput;
		this.extension = extension;
		this.position = position;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		try {
			MainActivity.hideKeyboard();

			File newFile = new File(this.file.getParent(), this.nameInput
					.getText().toString()
					+ "."
					+ this.extension);

			// A file that keeps its old name leaves the row and the database as they are.
			if (!this.file.renameTo(newFile)) {
				Toast.makeText(this.adapter.context, "Rename failed...", Toast.LENGTH_SHORT).show();
				return;
			}

			// Renamed in the database before the entry is replaced, while the row still holds the
			// old title.
			this.adapter.database.renameSong(
					((SongEntry) this.adapter.filteredSongs.get(this.position))
							.getTitle(), this.nameInput.getText().toString());

			// Replace the entry with one carrying the new title and path, in the full list too
			Object previous = this.adapter.filteredSongs.set(this.position, new SongEntry(
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getArtist(),
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getBitmap(),
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getAlbum(),
					this.nameInput.getText().toString(), newFile.getPath(),
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getAlbumId(),
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getDuration(),
					((SongEntry) this.adapter.filteredSongs
							.get(this.position)).getAlbumArtUri()));
			this.adapter.allSongs.set(this.adapter.allSongs.indexOf(previous),
					this.adapter.filteredSongs.get(this.position));

			// Announces the new file to the media scanner so that other apps can see it.
			this.adapter.context.sendBroadcast(new Intent(
					"android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri
							.fromFile(newFile)));

			this.dialog.dismiss();
			this.adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
}
