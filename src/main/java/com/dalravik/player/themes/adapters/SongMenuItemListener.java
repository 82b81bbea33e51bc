/*
 * Carries out the row menu's actions for one song: queueing it, handing it to the playlist screen,
 * deleting or removing it, renaming it, or making it the default ringtone. Items are told apart by
 * their title text. The song is read from the adapter's filteredSongs at the bound position, and
 * the adapter's listType decides what Delete does.
 */
package com.dalravik.player.themes.adapters;

import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.dalravik.player.themes.GlobalApplication;
import com.dalravik.player.themes.MainActivity;
import com.dalravik.player.themes.model.SongEntry;

import java.io.File;

class SongMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	/**
	 * Used only to reach its adapter for the context, the lists and the database.
	 */
	final SongMenuClickListener listener;
	private final int position;

	SongMenuItemListener(SongMenuClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	public boolean onMenuItemClick(MenuItem item) {
		// The titles are compared with equals, so they must match the menu's item text exactly,
		// case included. An unmatched title does nothing.
		if (item.getTitle().equals("Add to queue")) {
			GlobalApplication
					.addToQueue((SongEntry) this.listener.adapter.filteredSongs
							.get(this.position));
			Toast.makeText(this.listener.adapter.context,
					"Song is added to queue...", Toast.LENGTH_SHORT).show();
		}

		else if (item.getTitle().equals("Add to playlist")) {
			// savedSongs is emptied first so that it holds only this song. MainActivity is then
			// started with the "playlist" extra set to true.
			GlobalApplication.savedSongs.clear();
			GlobalApplication.savedSongs
					.add((SongEntry) this.listener.adapter.filteredSongs
							.get(this.position));

			Intent intent = new Intent(
					this.listener.adapter.context, MainActivity.class);
			intent.putExtra("playlist", true);
			this.listener.adapter.context.startActivity(intent);
		}

		else if (item.getTitle().equals("Delete")) {
			// On the "all" list, Delete removes the file itself after confirmation. On the
			// favorite, playlist and recent lists it only removes the song from that store,
			// matched by title, and drops the row when the database returns 1.
			if (listener.adapter.listType.equalsIgnoreCase("all")) {
				listener.adapter.showDeleteDialog(
						listener.adapter.context,
						((SongEntry) listener.adapter.filteredSongs
								.get(this.position)).getPath(),
						((SongEntry) listener.adapter.filteredSongs
								.get(this.position)).getTitle(), this.position);
			} else if (this.listener.adapter.listType
					.equalsIgnoreCase("favorite")) {
				if (listener.adapter.database
						.removeFavorite(((SongEntry) listener.adapter.filteredSongs
								.get(this.position)).getTitle()) == 1) {
					listener.adapter.filteredSongs.remove(this.position);
					listener.adapter.notifyDataSetChanged();
				}
			} else if (this.listener.adapter.listType
					.equalsIgnoreCase("playlist")) {
				if (listener.adapter.database
						.removeFromPlaylist(((SongEntry) listener.adapter.filteredSongs
								.get(this.position)).getTitle()) == 1) {
					listener.adapter.filteredSongs.remove(this.position);
					listener.adapter.notifyDataSetChanged();
				}
			} else if (this.listener.adapter.listType
					.equalsIgnoreCase("recent")) {
				if (listener.adapter.database
						.removeRecent(((SongEntry) listener.adapter.filteredSongs
								.get(this.position)).getTitle()) == 1) {
					listener.adapter.filteredSongs.remove(this.position);
					listener.adapter.notifyDataSetChanged();
				}
			} else if (this.listener.adapter.listType
					.equalsIgnoreCase("queue")) {
				// Removes the same index from the play queue and from the rows, so the two lists
				// must be in the same order.
				GlobalApplication.playQueue.remove(this.position);
				listener.adapter.filteredSongs.remove(this.position);
				listener.adapter.notifyDataSetChanged();
			}
		}

		else if (item.getTitle().equals("Rename")) {
			// The dialog receives this position so that its listener replaces the right row.
			this.listener.adapter
					.showRenameDialog(
							((SongEntry) this.listener.adapter.filteredSongs
									.get(this.position)).getPath(),
							((SongEntry) this.listener.adapter.filteredSongs
									.get(this.position)).getTitle(),
							this.position);
		}

		else if (item.getTitle().equals("Set As Ringtone")) {
			File file = new File(
					((SongEntry) this.listener.adapter.filteredSongs
							.get(this.position)).getPath());

			// Register the file in the media store as a ringtone, then make it the default one
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE,
					((SongEntry) this.listener.adapter.filteredSongs
							.get(this.position)).getTitle());
			// The size is the file's, the duration the song's.
			values.put(MediaStore.MediaColumns.SIZE, Long.valueOf(file.length()));
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
			values.put(MediaStore.Audio.Media.ARTIST,
					((SongEntry) this.listener.adapter.filteredSongs
							.get(this.position)).getArtist());
			values.put(MediaStore.Audio.Media.DURATION,
					Integer.valueOf(((SongEntry) this.listener.adapter.filteredSongs
							.get(this.position)).getDuration()));
			// Marks the entry as a ringtone only, not as a notification, alarm or music track.
			values.put(MediaStore.Audio.Media.IS_RINGTONE, Boolean.valueOf(true));
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION,
					Boolean.valueOf(false));
			values.put(MediaStore.Audio.Media.IS_ALARM, Boolean.valueOf(false));
			values.put(MediaStore.Audio.Media.IS_MUSIC, Boolean.valueOf(false));

			// getContentUriForPath chooses the internal or the external audio table by where the
			// path lies.
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
					.getAbsolutePath());

			// The insert can return null; then the user's ringtone stays as it was.
			Uri newUri = this.listener.adapter.context.getContentResolver()
					.insert(uri, values);
			if (newUri != null) {
				// Writes the new entry into the system's default ringtone setting.
				RingtoneManager.setActualDefaultRingtoneUri(
						this.listener.adapter.context,
						RingtoneManager.TYPE_RINGTONE, newUri);
			}
		}
		// Returns true for every item, so the click counts as handled even when no title matched.
		return true;
	}
}
