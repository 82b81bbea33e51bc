/*
 * Reloads the in-memory library from the splash database, clearing it first so entries are not
 * doubled, then opens MainActivity and closes the splash screen.
 */
package com.dalravik.player.themes;

import android.content.Intent;

class SplashToMainRunnable implements Runnable {
	final Splash splash;
	SplashToMainRunnable(Splash splash) {this.splash = splash;}
	@Override
	public void run() 
	{
		 
		 GlobalApplication.songLibrary.clear();
		 GlobalApplication.songLibrary.addAll(Splash.songDatabase.getAllSongs());
		 
		 Intent intent=new Intent(splash,MainActivity.class);
		 splash.startActivity(intent);
		 splash.finish();
	}

}
