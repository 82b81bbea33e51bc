/*
 * Holds app-wide state in static fields: the application context, the song library, the play queue
 * and saved songs as raw lists of SongEntry, and the launching context for library updates.
 * onCreate sets the instance and the context, then creates the database tables.
 */
package com.dalravik.player.themes;

import android.app.Application;
import android.content.Context;

import com.dalravik.player.themes.database.DatabaseAdapter;
import com.dalravik.player.themes.model.SongEntry;

import java.util.ArrayList;

public class GlobalApplication extends Application {

	public static Context appContext;
	/**
	 * The activity that started a library update; LibraryUpdateTask shows its dialog on it and
	 * finishes it.
	 */
	public static Context currentContext;
    private static GlobalApplication instance;
    DatabaseAdapter appInitializer;
    
    /**
     * Reads cast to SongEntry, so any other type put in these lists fails with ClassCastException
     * when read.
     */
    public static ArrayList songLibrary=new ArrayList();
    public static ArrayList playQueue=new ArrayList();
    public static ArrayList savedSongs=new ArrayList();
    
	public static synchronized GlobalApplication getInstance() {
		return instance;
	}
	
	public static SongEntry getLibrarySong(int position){
		// An index outside the list throws IndexOutOfBoundsException.
		return (SongEntry) songLibrary.get(position);
	}
	
	public static void addToQueue(SongEntry song){
		playQueue.add(song);
	}
	public static SongEntry getQueueSong(int position){
		return (SongEntry) playQueue.get(position);
	}
	public static Context getAppContext(){
		return appContext;
	}
	@Override
	public void onCreate() {
		super.onCreate();

		// initialize the singleton
		instance = this;
		appContext = getApplicationContext();

		appInitializer = new DatabaseAdapter(this);
		appInitializer.createTables();
	}
}
