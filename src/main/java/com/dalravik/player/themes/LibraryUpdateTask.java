/*
 * Rebuilds the song library from the device's media store. onPreExecute runs on the UI thread: it
 * shows a progress dialog that cannot be cancelled and empties both the allsongs table and
 * GlobalApplication.songLibrary. doInBackground then runs updateLibrary, which copies each music
 * row into the table inside one transaction. onPostExecute refills songLibrary from the database
 * and restarts MainActivity. Both UI-thread steps read GlobalApplication.currentContext, and
 * onPostExecute casts it to an Activity, so callers must set it to the current activity before
 * execute. The static DatabaseAdapter.database handle is shared with other code; updateLibrary
 * opens it and closes it in its finally block.
 */
package com.dalravik.player.themes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.Toast;

import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.SongEntry;

import java.io.FileNotFoundException;
import java.io.IOException;

public class LibraryUpdateTask extends AsyncTask<Void, Void, Boolean> {
	private ProgressDialog progressDialog;
	DatabaseAdapter songDatabase;

	
	@Override
	protected Boolean doInBackground(Void... params) {
		boolean result=true;
		try
        {
			// updateLibrary passes its errors on, so a failed scan returns false.
			this.updateLibrary();
		}
        catch(Exception e)
        {
        	result=false;
        }
        return result;
	}
	
	/**
	 * Blocks on the media store query and the database writes, so it belongs on a background
	 * thread. Every failure leaves as a RuntimeException.
	 */
	public void updateLibrary()
	{
		try
		{
		Uri musicUri=MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String[] query={MediaStore.Audio.Media._ID,
				        MediaStore.Audio.Artists.ARTIST,
				        MediaStore.Audio.Media.ALBUM,
				        MediaStore.Audio.Media.TITLE,
				        MediaStore.Audio.Media.DATA,
				        MediaStore.Audio.Media.ALBUM_ID,
				        MediaStore.Audio.Media.DURATION};
		// Reads only rows flagged IS_MUSIC=1, in the provider's default order. A null cursor would
		// fail at moveToNext and be reported as a failed update.
		Cursor musicCursor =GlobalApplication.getAppContext().getContentResolver().query(musicUri,query, MediaStore.Audio.Media.IS_MUSIC+"=1", null, null);
        DatabaseAdapter.database = GlobalApplication.getAppContext().openOrCreateDatabase(DatabaseAdapter.databaseName, Context.MODE_PRIVATE,null);
        // Compiled once and rebound for each row. "insert or ignore" skips a row that breaks a
        // table constraint instead of failing the scan.
        SQLiteStatement statement = DatabaseAdapter.database.compileStatement("insert or ignore into allsongs (artist,album,track,data,albumid,duration,albumarturi) VALUES (?,?,?,?,?,?,?);");
        // Inside one transaction, nothing is committed until setTransactionSuccessful and
        // endTransaction both run after the loop.
        DatabaseAdapter.database.beginTransaction();
        while (musicCursor.moveToNext()) 
        {
        	String artistName = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.ARTIST));
        	String albumName = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
        	String trackName = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
        	String path = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
        	Long albumId=musicCursor.getLong(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
        	int duration=musicCursor.getInt(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
        	Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
        	final Uri albumArtworkUri = ContentUris.withAppendedId(artworkUri, albumId);
        	Bitmap bitmap=null;
			try 
        	{
				  bitmap = MediaStore.Images.Media.getBitmap(GlobalApplication.getAppContext().getContentResolver(), albumArtworkUri);
				  // Art is loaded at full size and then scaled to a 30 by 30 thumbnail with
				  // filtering.
				  bitmap=Bitmap.createScaledBitmap(bitmap,30,30,true);
				  
        	} 
			catch (FileNotFoundException e) 
        	{
        		e.printStackTrace();
        		// An album with no art file gets the launcher icon instead.
        		bitmap=BitmapFactory.decodeResource(GlobalApplication.getAppContext().getResources(),R.drawable.ic_launcher);
        	} 
			catch (IOException e) 
        	{
        		 // Any other read error leaves the bitmap null.
        		 e.printStackTrace();
        	}
        	
        	// Clears the previous row's values before this row is bound.
        	statement.clearBindings();
        	statement.bindString(1, artistName);
            statement.bindString(2, albumName);
            statement.bindString(3, trackName);
            statement.bindString(4, path);
            // Numbers are bound as text, so albumId 42 becomes "42" and a duration of 215000 ms
            // becomes "215000".
            statement.bindString(5, albumId+"");
            statement.bindString(6, duration+"");
            statement.bindString(7, albumArtworkUri.toString());
            statement.execute();
        	SongEntry song =new SongEntry();
        	song.setArtist(artistName);
        	song.setBitmap(bitmap);
        	song.setAlbum(albumName);
        	song.setTitle(trackName);
        	song.setPath(path);
        	song.setAlbumId(albumId);
        	song.setDuration(duration);
        	song.setAlbumArtUri(albumArtworkUri);
        	
        	
        }
        musicCursor.close();
        // Marking success and then ending the transaction commits the inserts, so the finally
        // block finds no open transaction and only closes the database.
        DatabaseAdapter.database.setTransactionSuccessful();
        DatabaseAdapter.database.endTransaction();
		}
        catch(Exception e1)
        {
        	// Wrapping the error as unchecked lets doInBackground's catch turn any failure into
        	// false.
        	throw new RuntimeException(e1);
        }
        finally
        {
        	// Closed even on failure, so later database users must reopen it; a failed scan's
        	// transaction is ended, which rolls its inserts back.
        	if(DatabaseAdapter.database!=null && DatabaseAdapter.database.inTransaction())
        		DatabaseAdapter.database.endTransaction();
        	if(DatabaseAdapter.database!=null)
        		DatabaseAdapter.database.close();
        }
	}


	@Override
	protected void onPostExecute(Boolean result) 
	{
		// The dialog was created in onPreExecute, which runs before this method.
		progressDialog.dismiss();
		if(!result)
			Toast.makeText(GlobalApplication.currentContext, "Library update failed...", Toast.LENGTH_SHORT).show();
		// Runs whether or not the scan succeeded, refilling the list that onPreExecute emptied.
		GlobalApplication.songLibrary.addAll(songDatabase.getAllSongs());
		 
		 
		 Intent intent=new Intent(GlobalApplication.currentContext,MainActivity.class);
		 // Starts a fresh MainActivity and then finishes the current activity, so the screens are
		 // rebuilt against the new library.
		 GlobalApplication.currentContext.startActivity(intent);
		 ((Activity) GlobalApplication.currentContext).finish();
		 
		
	}
	
	@Override
	protected void onPreExecute() 
	{
		songDatabase=new DatabaseAdapter(GlobalApplication.currentContext);
		progressDialog = new ProgressDialog(GlobalApplication.currentContext);
		progressDialog.setMessage("Updating library,please wait...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		// Empties the stored songs and the in-memory list before the scan refills them.
		songDatabase.clearAllSongs();
		GlobalApplication.songLibrary.clear();
		super.onPreExecute();
	}
}
