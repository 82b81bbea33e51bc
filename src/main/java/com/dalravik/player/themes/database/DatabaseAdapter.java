/*
 * Stores the player's song lists in one private SQLite file. The lists are a library of all songs,
 * recently played and favorite tracks, and named playlists whose songs live in a separate songlist
 * table keyed by playlist id. createTables must run first so the five tables exist, and every
 * other method assumes them. Each method opens the file into the shared static connection, runs
 * its statements and closes it in finally, so no connection is held between calls. Writers return
 * 1 on success and 0 when a step throws, and readers map rows by column position into SongEntry or
 * PlaylistEntry objects.
 */
package com.dalravik.player.themes.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

/**
 * Holds only a Context and SQL text; the song data lives in the database file named below, which
 * every instance opens.
 */
public class DatabaseAdapter {
    /**
     * Opened with MODE_PRIVATE in every method, so the file sits in the app's own storage.
     */
    public static String databaseName = "audioplayerthemes.db";
    /**
     * Static, so all instances share this slot; each method assigns the connection it opens here
     * on entry and closes it in finally.
     */
    public static SQLiteDatabase database;
    String logTag = "DatabaseAdapter";
    /**
     * The column order fixes the cursor indexes used by the readers: id 0, artist 1, album 2,
     * track 3, data 4, albumid 5, duration 6, albumarturi 7. AUTOINCREMENT keeps ids rising and
     * never reuses one, and the list orderings depend on that.
     */
    String createAllSongsTable = "create table if not exists allsongs(id integer primary key AUTOINCREMENT,artist varchar(100),album varchar(100),track text,data text,albumid integer,duration text,albumarturi text);";
    String createRecentListTable = "create table if not exists recentlist(id integer primary key AUTOINCREMENT,artist varchar(100),album varchar(100),track text,data text,albumid integer,duration text,albumarturi text);";
    String createFavoriteListTable = "create table if not exists favoritelist(id integer primary key AUTOINCREMENT,artist varchar(100),album varchar(100),track text,data text,albumid integer,duration text,albumarturi text);";
    /**
     * Same layout as allsongs with playlistid inserted at index 1, so every later column sits one
     * position further right when getPlaylistSongs reads it.
     */
    String createSongListTable = "create table if not exists songlist(id integer primary key AUTOINCREMENT,playlistid integer,artist varchar(100),album varchar(100),track text,data text,albumid integer,duration text,albumarturi text);";
    /**
     * Columns are id 0 and name 1. Name has no unique constraint, so names stay unique only
     * through the checks in savePlaylist and savePlaylistById.
     */
    String createPlaylistTable = "create table if not exists playlist(id integer primary key AUTOINCREMENT,name varchar(100));";
    Context context;

    public DatabaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Removes matching rows from allsongs only; favorites, recent entries and playlist songs with
     * the same track stay. Returns 1 even when no row matched, because execSQL gives no row count.
     */
    public int deleteSong(String track) {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            database.execSQL("delete from allsongs where track=?;", new Object[]{track});
            ret = 1;
        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return ret;
    }

    /**
     * Returns the id of the playlist that has this name, creating the row if none exists. Returns
     * 0 when another playlist than pid already holds the name, or if any step throws.
     */
    public int savePlaylist(String name, int pid) {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

            /* Check if duplicate playlist exists */
            Cursor allRows = database.rawQuery("select * from playlist where name=?", new String[]{String.valueOf(name)});
            // A row with this name already exists. Row pid is renamed to it only when no other row
            // besides pid holds the name; otherwise the name is taken and 0 is returned.
            if (allRows != null && allRows.moveToNext()) {
                // Looks for the name on any row other than pid. Example: with rows 1 "Rock" and 2
                // "Jazz", savePlaylist("Jazz", 2) finds nothing here and returns 2, while
                // savePlaylist("Jazz", 1) finds row 2 and returns 0.
                Cursor otherRows = database.rawQuery("select * from playlist where name=? and id <>?", new String[]{String.valueOf(name), String.valueOf(pid)});
                if (otherRows == null || !otherRows.moveToNext()) {
                    String strSQL = "update playlist set name=? where id=?";
                    // The only row with this name is pid, so the update rewrites pid's name with
                    // the same value.
                    database.execSQL(strSQL, new Object[]{name, String.valueOf(pid)});

                    // allRows is on the only row named name, which is pid's.
                    ret = allRows.getInt(0);
                }
                otherRows.close();
            } else {
                // The name is on no row, so a new row is added; pid plays no part on this path.
                database.execSQL("insert or ignore into playlist (name) values (?);", new Object[]{name});

                // id is an AUTOINCREMENT alias of ROWID, so the just-inserted row has the highest
                // ROWID and reading the top row back yields its id. Example: with rows 1 and 2,
                // savePlaylist("Pop", 7) inserts and returns 3.
                Cursor newestRow = database.rawQuery("select * from playlist order by ROWID DESC limit 1", null);

                if (newestRow != null && newestRow.moveToFirst()) {
                    ret = newestRow.getInt(0);
                }
                newestRow.close();
            }
            allRows.close();

        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }

        return ret;
    }


    /**
     * Looks up the row by id and, when it exists, renames it to name unless another row already
     * holds that name. The return value is the id found, 0 when the name is taken, or the id of a
     * new row when pid matched nothing.
     */
    public int savePlaylistById(String pid, String name) {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

            /* Check if the playlist exists */
            Cursor allRows = database.rawQuery("select * from playlist where id=?", new String[]{String.valueOf(pid)});
            if (allRows != null && allRows.moveToNext()) {
                // The first lookup was by id, so this check is what keeps names unique. Example:
                // with rows 1 "Rock" and 2 "Jazz", savePlaylistById("1", "Blues") renames row 1
                // and returns 1, while savePlaylistById("1", "Jazz") returns 0.
                Cursor otherRows = database.rawQuery("select * from playlist where name=? and id <>?", new String[]{String.valueOf(name), String.valueOf(pid)});
                if (otherRows == null || !otherRows.moveToNext()) {
                    String strSQL = "update playlist set name=? where id=?";
                    database.execSQL(strSQL, new Object[]{name, pid});

                    // A taken name skips the rename and leaves 0.
                    ret = allRows.getInt(0);
                }
                otherRows.close();
            } else {
                // Example: with rows 1 and 2, savePlaylistById("9", "Pop") creates row 3 and
                // returns 3, not 9.
                database.execSQL("insert or ignore into playlist (name) values (?);", new Object[]{name});

                Cursor newestRow = database.rawQuery("select * from playlist order by ROWID DESC limit 1", null);

                if (newestRow != null && newestRow.moveToFirst()) {
                    ret = newestRow.getInt(0);
                }
                newestRow.close();
            }
            allRows.close();

        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }

        return ret;
    }

    /**
     * A track that is already a favorite is deleted and added again, so it moves to the end.
     */
    public int addFavorite(String artist, String album, String track, String data, String albumId, String duration, String albumArtUri) {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

            // Duplicates are found by track alone, so two songs with the same track text but
            // different data count as one favorite.
            Cursor allRows = database.rawQuery("select * from favoritelist where track=?", new String[]{String.valueOf(track)});
            if (allRows != null) {
                if (allRows.moveToNext()) {
                    // remove the old entry so it is re-added at the end
                    String strSQL = "delete from favoritelist where track=?";
                    database.execSQL(strSQL, new Object[]{track});
                }
                allRows.close();
            }
            // Runs whether or not an old row was removed. AUTOINCREMENT gives the row an id larger
            // than any used before, and getFavorites sorts by id ascending.
            database.execSQL("insert or ignore into favoritelist (artist,album,track,data,albumid,duration,albumarturi) values (?,?,?,?,?,?,?);", new Object[]{artist, album, track, data, albumId, duration, albumArtUri});

            ret = 1;
        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return ret;
    }

    /**
     * Adds a row with no duplicate check, so the same track can appear more than once in a
     * playlist. playlistId is stored as given and is not checked against the playlist table.
     */
    public int addSongToPlaylist(String playlistId, String artist, String album, String track, String data, String albumId, String duration, String albumArtUri) {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

            database.execSQL("insert or ignore into songlist (playlistid,artist,album,track,data,albumid,duration,albumarturi) values (?,?,?,?,?,?,?,?);", new Object[]{playlistId, artist, album, track, data, albumId, duration, albumArtUri});

            ret = 1;
        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return ret;
    }

    /**
     * Every statement uses "if not exists", so repeated calls leave existing tables and rows
     * alone. The steps share one try, so a failure skips the remaining tables, and the Log.e lines
     * show how far it got.
     */
    public void createTables() {
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            Log.e(logTag, "Step 1");
            database.execSQL(createFavoriteListTable);
            Log.e(logTag, "Step 2");
            database.execSQL(createPlaylistTable);
            Log.e(logTag, "Step 3");
            database.execSQL(createRecentListTable);
            Log.e(logTag, "Step 4");
            database.execSQL(createSongListTable);
            Log.e(logTag, "Step 5");
            database.execSQL(createAllSongsTable);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Empties allsongs, but ids keep rising because AUTOINCREMENT does not reset on delete.
     * Favorites, recent entries and playlists are untouched.
     */
    public int clearAllSongs() {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            database.execSQL("delete from allsongs;");
            ret = 1;
        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }

        return ret;
    }

    public int removeFavorite(String track) {
        int ret = 0;

        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            // Matches on the track column, as addFavorite's duplicate check does.
            database.execSQL("delete from favoritelist where track=?;", new Object[]{track});
            ret = 1;
        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return ret;
    }

    /**
     * Only allsongs changes. favoritelist, recentlist and songlist keep the old track text, so
     * isFavorite(newTrack) returns 0 for a renamed favorite.
     */
    public int renameSong(String track, String newTrack) {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            // Renames every allsongs row with this track, not just one.
            database.execSQL("update allsongs set track=? where track=?;", new Object[]{newTrack, track});
            ret = 1;
        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return ret;
    }

    /**
     * Works like addFavorite: a re-added entry gets the newest id so getRecent lists it first.
     */
    public int addRecent(String artist, String album, String track, String data, String albumId, String duration, String albumArtUri) {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            // Same delete-then-insert as addFavorite, but on recentlist; a track played again
            // loses its old row.
            Cursor allRows = database.rawQuery("select * from recentlist where track=?", new String[]{String.valueOf(track)});
            if (allRows != null) {
                if (allRows.moveToNext()) {
                    String strSQL = "delete from recentlist where track=?";
                    database.execSQL(strSQL, new Object[]{track});
                }
                allRows.close();
            }
            // Nothing caps the table; recentlist grows by one row for each distinct track.
            database.execSQL("insert or ignore into recentlist (artist,album,track,data,albumid,duration,albumarturi) values (?,?,?,?,?,?,?);", new Object[]{artist, album, track, data, albumId, duration, albumArtUri});
            ret = 1;
        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return ret;
    }

    /**
     * Deletes every recentlist row with this track and returns 1 even when none matched.
     */
    public int removeRecent(String track) {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            database.execSQL("delete from recentlist where track=?;", new Object[]{track});
            ret = 1;
        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return ret;
    }

    /**
     * No duplicate check, and allsongs has no unique column besides id, so calling this twice for
     * one song stores it twice.
     */
    public int addToAllSongs(String artist, String album, String track, String data, String albumId, String duration, String albumArtUri) {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            database.execSQL("insert or ignore into allsongs (artist,album,track,data,albumid,duration,albumarturi) values (?,?,?,?,?,?,?);", new Object[]{artist, album, track, data, albumId, duration, albumArtUri});
            ret = 1;
        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return ret;
    }

    /**
     * Returns favorites oldest first. On an exception the list is returned with the rows read so
     * far, and the caller cannot tell this from a shorter list.
     */
    public ArrayList getFavorites() {
        ArrayList list = new ArrayList();
        Cursor cursor = null;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            cursor = database.rawQuery("select * from favoritelist order by id", null);
            while (cursor.moveToNext()) {
                // Indexes follow the allsongs layout: artist 1, album 2, track 3, data 4, albumid
                // 5 as a Long, duration 6 read as an int from its text column, and albumarturi 7
                // parsed into a Uri. The second constructor argument is always null. A null in any
                // string column makes toString throw, which ends the loop.
                list.add(new com.dalravik.player.themes.model.SongEntry(cursor.getString(1).toString(), null, cursor.getString(2).toString(), cursor.getString(3).toString(), cursor.getString(4).toString(),
                        Long.valueOf(cursor.getLong(5)),
                        cursor.getInt(6), Uri.parse(cursor.getString(7).toString())));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }
        return list;
    }

    /**
     * Takes no playlist id, so the track is removed from every playlist that holds it.
     */
    public int removeFromPlaylist(String track) {
        int ret = 0;

        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            database.execSQL("delete from songlist where track=?;", new Object[]{track});
            ret = 1;
        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return ret;
    }

    public ArrayList getRecent() {
        ArrayList list = new ArrayList();
        Cursor cursor = null;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            // Descending id puts the track from the latest addRecent call first.
            cursor = database.rawQuery("select * from recentlist order by id desc", null);
            while (cursor.moveToNext()) {
                list.add(new com.dalravik.player.themes.model.SongEntry(cursor.getString(1).toString(), null, cursor.getString(2).toString(), cursor.getString(3).toString(), cursor.getString(4).toString(),
                        Long.valueOf(cursor.getLong(5)),
                        cursor.getInt(6), Uri.parse(cursor.getString(7).toString())));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }
        return list;
    }

    public ArrayList getAllSongs() {
        ArrayList list = new ArrayList();
        Cursor cursor = null;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            // Ascending id keeps allsongs in insertion order.
            cursor = database.rawQuery("select * from allsongs order by id asc", null);
            while (cursor.moveToNext()) {
                list.add(new com.dalravik.player.themes.model.SongEntry(cursor.getString(1).toString(), null, cursor.getString(2).toString(), cursor.getString(3).toString(), cursor.getString(4).toString(),
                        Long.valueOf(cursor.getLong(5)),
                        cursor.getInt(6), Uri.parse(cursor.getString(7).toString())));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }

        return list;
    }

    /**
     * pid is bound as a string; SQLite's integer affinity on playlistid still makes "3" match 3.
     */
    public ArrayList getPlaylistSongs(String pid) {
        String sql = "select * from songlist where playlistid=? order by id";

        ArrayList list = new ArrayList();
        Cursor cursor = null;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

            cursor = database.rawQuery(sql, new String[]{String.valueOf(pid)});
            while (cursor.moveToNext()) {
                // Indexes sit one higher than in the other readers because playlistid occupies
                // column 1: artist is at 2 and albumarturi at 8.
                list.add(new com.dalravik.player.themes.model.SongEntry(cursor.getString(2).toString(), null, cursor.getString(3).toString(), cursor.getString(4).toString(), cursor.getString(5).toString(),
                        Long.valueOf(cursor.getLong(6)),
                        cursor.getInt(7), Uri.parse(cursor.getString(8).toString())));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }
        return list;
    }

    /**
     * Returns 1 when at least one favoritelist row has this track, otherwise 0. It also returns 0
     * on error.
     */
    public int isFavorite(String track) {
        int ret = 0;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);

            String sql = "select * from favoritelist where track=?";

            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(track)});
            // getCount counts all matching rows, so duplicate rows still give 1 and not their
            // number.
            if (cursor.getCount() > 0) {
                ret = 1;
            }
            cursor.close();

        } catch (Exception ex) {
            ret = 0;
            ex.printStackTrace();
        } finally {
            database.close();
        }
        return ret;
    }

    public ArrayList getPlaylists() {
        ArrayList list = new ArrayList();
        Cursor cursor = null;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            cursor = database.rawQuery("select * from playlist order by id", null);
            while (cursor.moveToNext()) {
                // Both columns are read as strings, so the id reaches PlaylistEntry as text such
                // as "3". That matches the String pid taken by getPlaylistSongs and
                // savePlaylistById.
                list.add(new com.dalravik.player.themes.model.PlaylistEntry(cursor.getString(0).toString(), cursor.getString(1).toString()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            database.close();
        }
        return list;
    }
}
