/*
 * Turns system audio broadcasts into commands for the app's player service. The becoming-noisy
 * broadcast, sent when output is about to move to the speaker such as on unplugging headphones,
 * becomes PAUSE. Media button presses map to TOGGLE_PLAYBACK, PLAY, PAUSE, STOP, SKIP or REWIND.
 * Each command is a service intent limited to this app's package.
 */
package com.dalravik.player.themes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class MusicIntentReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
        if (intent.getAction().equals( android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
   
        	Intent pauseIntent = new Intent("com.dalravik.player.themes.MusicPlayer.action.PAUSE");
        	// Every branch sets the package so that startService gets an explicit intent.
        	pauseIntent.setPackage(context.getPackageName());
        	context.startService(pauseIntent);
        } else if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {

            // The key event comes in the EXTRA_KEY_EVENT extra of a media button broadcast.
            KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            
            // A single press sends a down and an up event; acting on down only keeps it to one
            // command per press.
            if (event.getAction() != KeyEvent.ACTION_DOWN)
                return;
            
            // Keys with no case here, such as fast-forward, are ignored.
            switch (event.getKeyCode()) {
                // The headset hook falls through to play/pause, so a one-button headset toggles
                // playback.
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    Intent intentPlayPause = new Intent("com.dalravik.player.themes.MusicPlayer.action.TOGGLE_PLAYBACK");
                    intentPlayPause.setPackage(context.getPackageName());
                    context.startService(intentPlayPause);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    Intent intentPlay = new Intent("com.dalravik.player.themes.MusicPlayer.action.PLAY");
                    intentPlay.setPackage(context.getPackageName());
                    context.startService(intentPlay);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    Intent intentPause = new Intent("com.dalravik.player.themes.MusicPlayer.action.PAUSE");
                    intentPause.setPackage(context.getPackageName());
                    context.startService(intentPause);
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    Intent intentStop = new Intent("com.dalravik.player.themes.MusicPlayer.action.STOP");
                    intentStop.setPackage(context.getPackageName());
                    context.startService(intentStop);
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    Intent intentNext = new Intent("com.dalravik.player.themes.MusicPlayer.action.SKIP");
                    intentNext.setPackage(context.getPackageName());
                    context.startService(intentNext);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    Intent intentPrevious = new Intent("com.dalravik.player.themes.MusicPlayer.action.REWIND");
                    intentPrevious.setPackage(context.getPackageName());
                    context.startService(intentPrevious);
                    break;
            }
        }
    }
	
}
