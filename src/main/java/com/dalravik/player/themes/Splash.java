/*
 * Startup activity that chooses the first screen and prepares the song library. onCreate sends the
 * user to Disclaimer until the stored flag is set. Otherwise it initialises the player, registers
 * a receiver for DISPLAY_MESSAGE broadcasts and handles GCM registration. It then either loads the
 * library with SplashLoadTask or posts SplashToMainRunnable. scanSongs reads music from the media
 * store into the static songDatabase, so onCreate must have set that field first; onDestroy
 * cancels the registration task and unregisters the receiver.
 */
package com.dalravik.player.themes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;

import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.SongEntry;
import com.google.android.gcm.GCMRegistrar;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Splash extends Activity {

	/**
	 * Song database object.
	 */
	static DatabaseAdapter songDatabase;
	EmptyMarker library = new EmptyMarker();
	AppPreferences settings;
	PlayerManager player;
	AsyncTask loadTask;
	/**
	 * Registered in onCreate only on the path past the disclaimer, and unregistered in onDestroy.
	 */
	private final BroadcastReceiver messageReceiver = new WakeLockReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		settings = new AppPreferences(this);
		songDatabase = new DatabaseAdapter(this);
		player = new PlayerManager(this);
		// The flag is stored as text, so only the exact string "false" sends the user to the
		// disclaimer.
		if(settings.getDisclaimerFlag().equals("false"))
		{
			startActivity(new Intent(Splash.this, Disclaimer.class));
			finish();
		}
		else
		{		

			/* Initialize player */
			player.initialize();
			
			getIntent();
			
			/* Handle GCM validation */
			GCMRegistrar.a(this);
			GCMRegistrar.b(this);
			// Registered only on this path, so after the disclaimer path the unregisterReceiver
			// call in onDestroy throws and is caught there.
			registerReceiver(messageReceiver,
					 new IntentFilter("com.dalravik.player.themes.DISPLAY_MESSAGE"));
			final String regId = GCMRegistrar.f(this);
			if (regId.equals("")) {
				// Automatically registers application on startup.
				GCMRegistrar.register(this, new String[]{"YOUR_GCM_SENDER_ID"});
				// On this branch the database is not checked, and the main screen opens after 2000
				// ms.
				new Handler().postDelayed(new SplashToMainRunnable(this), 2000);
			} else {
				if (GCMRegistrar.i(this)) {
					// Already registered on the server; the main screen is opened below, once.
				} else {
					// Register again off the UI thread; the task is cancelled in onDestroy().
					loadTask = new GcmRegisterTask(this, this, regId);
					loadTask.execute(new Void[0]);
				}
				// An empty database triggers the full load; otherwise the main screen opens after
				// a 100 ms delay.
				if(songDatabase.getAllSongs().size() == 0){				
					new SplashLoadTask(this, this).execute((Void) null);
				}
				else
				{
					new Handler().postDelayed(new SplashToMainRunnable(this), 100);
				}
	
			}						
		}				
	}

	/**
	 * Queries the media store for music on external storage, compiles a
	 * list of their title/path/etc attributes, and saves that to a database for
	 * later retrieval.
	 */
	@SuppressWarnings("deprecation")
	public static void scanSongs()
	{
		// Any failure, including a null cursor, is passed on to the caller, which marks the scan
		// failed; the database is left partly filled.
		try{
			Uri sdCardSongs = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			String[] columns = new String[]{MediaStore.Audio.AudioColumns._ID,
					MediaStore.Audio.AudioColumns.ARTIST,
					MediaStore.Audio.AudioColumns.ALBUM,
					MediaStore.Audio.AudioColumns.TITLE, 
					MediaStore.Audio.AudioColumns.DATA, 
					MediaStore.Audio.AudioColumns.ALBUM_ID,
					MediaStore.Audio.AudioColumns.DURATION
			};

			// Only rows flagged as music are returned, and with a null sort order the rows come in
			// the provider's order.
			Cursor cursor = GlobalApplication.getAppContext().getContentResolver().query(sdCardSongs, 
					columns, 
					MediaStore.Audio.Media.IS_MUSIC + "=1",
					null,
					null);


			Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
			while(cursor.moveToNext()) {
				String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST));
				String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM));
				String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE));
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));
				Long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID));
				int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION));
				Bitmap image = null;
				Uri albumArtUri = ContentUris.withAppendedId(artworkUri, albumId);
				try {
					image = MediaStore.Images.Media.getBitmap(GlobalApplication.getAppContext().getContentResolver(), albumArtUri);
					// The art is scaled to 30 by 30 pixels. On FileNotFoundException the launcher
					// icon is used unscaled instead, and on IOException image stays null.
					image = Bitmap.createScaledBitmap(image, 30, 30, true);
				} catch (FileNotFoundException exception) {
					exception.printStackTrace();
					image = BitmapFactory.decodeResource(GlobalApplication.getAppContext().getResources(), R.drawable.ic_launcher);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// albumId and duration are stored as strings, so 42 becomes "42" and a duration of
				// 215000 ms becomes "215000".
				songDatabase.addToAllSongs(artist, album, title, path, albumId+"", duration+"", albumArtUri.toString());
				
				SongEntry song = new SongEntry();
				song.setArtist(artist);
				song.setBitmap(image);
				song.setAlbum(album);
				song.setTitle(title);
				song.setPath(path);
				song.setAlbumId(albumId);
				song.setDuration(duration);
				song.setAlbumArtUri(albumArtUri);
			}
			cursor.close();

		}catch(Exception e)
		{
			// Wrapping the failure in RuntimeException lets checked exceptions escape a method
			// that has no throws clause.
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling with true may interrupt the registration task if it is still running.
		if (loadTask != null) loadTask.cancel(true);
		
		try {
			// unregisterReceiver throws when the receiver was never registered, as on the
			// disclaimer path; the catch logs the error and super.onDestroy still runs.
			unregisterReceiver(messageReceiver);
			GCMRegistrar.c(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}	
}
