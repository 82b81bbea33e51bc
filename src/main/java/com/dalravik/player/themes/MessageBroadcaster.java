package com.dalravik.player.themes;

import android.content.Context;
import android.content.Intent;

/*
 * Defines the message broadcasting utility.
 */
public final class MessageBroadcaster {

	/**
	 * Sends a new broadcast with the given message.
	 */
	static void broadcastMessage(Context context, String message) {
		// Receivers have to filter on this exact action string and read the text from the
		// "message" extra.
		Intent intent = new Intent("com.dalravik.player.themes.DISPLAY_MESSAGE");
		intent.putExtra("message", message);
		context.sendBroadcast(intent);
	}

}
