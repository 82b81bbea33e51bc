/*
 * Turns five custom broadcast actions into matching command intents started on the app's player
 * service, with two renamed on the way: ACTION_BACK becomes REWIND and ACTION_NEXT becomes SKIP.
 * Actions are compared ignoring case, and any other action falls through every branch and does
 * nothing.
 */
package com.dalravik.player.themes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Action constants
	 */
	String actionPlay="com.dalravik.player.themes.ACTION_PLAY";
	String actionPause="com.dalravik.player.themes.ACTION_PAUSE";
	String actionNext="com.dalravik.player.themes.ACTION_NEXT";
	String actionBack="com.dalravik.player.themes.ACTION_BACK";
	String actionStop="com.dalravik.player.themes.ACTION_STOP";
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The intent must carry an action, because a null one makes the first equalsIgnoreCase
		// call throw.
		String action=intent.getAction();
		if (action.equalsIgnoreCase(actionPlay)) {
			Log.e("TAG", "play is called.......");
			Intent serviceIntent = new Intent("com.dalravik.player.themes.MusicPlayer.action.PLAY");
			// setPackage makes each service intent explicit to this app, which recent Android
			// versions require before startService accepts it; every branch repeats this step.
			serviceIntent.setPackage(context.getPackageName());
			context.startService(serviceIntent);
		}else if(action.equalsIgnoreCase(actionPause)){
			Log.e("TAG", "pause is called.......");
			Intent serviceIntent = new Intent("com.dalravik.player.themes.MusicPlayer.action.PAUSE");
			serviceIntent.setPackage(context.getPackageName());
			context.startService(serviceIntent);
		}else if(action.equalsIgnoreCase(actionBack)){
			Log.e("TAG", "back is called.......");
			Intent serviceIntent = new Intent("com.dalravik.player.themes.MusicPlayer.action.REWIND");
			serviceIntent.setPackage(context.getPackageName());
			context.startService(serviceIntent);
			
		}else if(action.equalsIgnoreCase(actionNext)){
			Log.e("TAG", "next is called.......");
			Intent serviceIntent = new Intent("com.dalravik.player.themes.MusicPlayer.action.SKIP");
			serviceIntent.setPackage(context.getPackageName());
			context.startService(serviceIntent);
			
		}else if(action.equalsIgnoreCase(actionStop)){
			Log.e("TAG", "stop is called.......");
			Intent serviceIntent = new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP");
			serviceIntent.setPackage(context.getPackageName());
			context.startService(serviceIntent);
		}
	}

}
