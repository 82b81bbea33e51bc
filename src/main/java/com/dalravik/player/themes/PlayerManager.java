package com.dalravik.player.themes;

import android.content.Context;
import android.content.Intent;

import com.dalravik.player.themes.MusicPlayer.MusicService;

/**
 * Starts the playback service, so it is running before any screen sends it an action.
 */
public class PlayerManager {

	Context context;

	public PlayerManager(Context context)
	{
		this.context = context;
	}

	public void initialize()
	{
		// Starting a service that is already running only delivers another start command and does
		// not create a second instance.
		context.startService(new Intent(context, MusicService.class));
	}
}
