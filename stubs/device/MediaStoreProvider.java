/*
 * Stand-in for the device's media store, so the app runs here. It is not the real media store:
 * it scans nothing and holds only the audio rows put into it with insert(), in an in-memory
 * SQLite table. Register it for authority "media" with Robolectric.setupContentProvider.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public class MediaStoreProvider extends ContentProvider {

	private static final String TABLE = "audio";

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		// Only these columns exist, fewer than the real store has.
		db.execSQL("create table " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " artist TEXT, album TEXT, title TEXT, _data TEXT, album_id INTEGER,"
				+ " duration INTEGER, is_music INTEGER, is_ringtone INTEGER,"
				+ " is_notification INTEGER, is_alarm INTEGER, mime_type TEXT, _size INTEGER)");
		return true;
	}

	/**
	 * The row filter for an audio URI: the caller's selection for <volume>/audio/media, that row
	 * (and the selection) for <volume>/audio/media/<id>, null for any other URI. Only the path is
	 * read, so an authority carrying a user id ("0@media") matches as well.
	 */
	private static String where(Uri uri, String selection) {
		List<String> path = uri.getPathSegments();
		// The volume is not read: internal and external share one table here, while the real store
		// keeps them apart.
		if (path.size() < 3 || path.size() > 4 || !path.get(1).equals("audio")
				|| !path.get(2).equals("media")) {
			return null;
		}
		String where = selection == null || selection.isEmpty() ? "1" : "(" + selection + ")";
		if (path.size() == 3) {
			return where;
		}
		try {
			return "_id=" + Long.parseLong(path.get(3)) + " AND " + where;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		String where = where(uri, selection);
		return where == null ? null
				: db.query(TABLE, projection, where, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		if (where(uri, null) == null) {
			return null;
		}
		if (uri.getPathSegments().size() == 3) {
			return "vnd.android.cursor.dir/audio";
		}
		Cursor row = query(uri, new String[] {"mime_type"}, null, null, null);
		try {
			return row.moveToFirst() ? row.getString(0) : null;
		} finally {
			row.close();
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (where(uri, null) == null || uri.getPathSegments().size() != 3) {
			return null;
		}
		ContentValues row = new ContentValues(values);
		for (String key : values.keySet()) {
			Object value = values.get(key);
			if (value instanceof Boolean) {
				row.put(key, (Boolean) value ? 1 : 0);
			}
		}
		long id = db.insert(TABLE, null, row);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		String where = where(uri, selection);
		return where == null ? 0 : db.update(TABLE, values, where, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String where = where(uri, selection);
		return where == null ? 0 : db.delete(TABLE, where, selectionArgs);
	}
}
