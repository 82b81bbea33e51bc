/*
 * Handles GCM callbacks: each one logs and passes a text to MessageBroadcaster, and some do more.
 * A received message's "price" extra is broadcast and then parsed by showNotification into a
 * tappable notification, and the deleted-messages count is formatted from resources and sent the
 * same way. a and b pass the registration id on to ServerRegistrar's register and unregister. c
 * only broadcasts an error text, while onRecoverableError also returns the base class's answer.
 */
package com.dalravik.player.themes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.StringTokenizer;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	@SuppressWarnings("deprecation")
	private static void showNotification(Context context, String msg) {
		long when = System.currentTimeMillis();

		try {
			// Expects four $-separated fields: an open-URL flag, a title, a body and an action.
			// For "false$Sale$New themes$x" the title is "Sale", the body is "New themes", and a
			// tap opens Splash. With fewer fields nextToken throws, the catch swallows it, and no
			// notification appears.
			StringTokenizer tokens = new StringTokenizer(msg, "$");
			// Only the exact lowercase "true" opens a URL; "TRUE" or anything else takes the
			// Splash path.
			boolean openURL = tokens.nextToken().equals("true");
			String title = tokens.nextToken();
			String message = tokens.nextToken();
			String action = tokens.nextToken();

			Intent intent;

			// Set pending intent
			if (openURL) {
				intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(action));
			} else {
				intent = new Intent(context, Splash.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			final NotificationManager mgr = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// Every notification is posted with id 0 below, so a new one replaces any still
			// showing.
			Notification note = new Notification(R.drawable.ic_launcher, title
					+ "\n" + message, when);

			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			note.setLatestEventInfo(context, title, message,
					PendingIntent.getActivity(context, 0, intent, 0));

			// AutoCancel, no clear
			note.flags |= Notification.FLAG_AUTO_CANCEL
					| Notification.FLAG_NO_CLEAR;

			// Vibrate
			note.defaults |= Notification.DEFAULT_VIBRATE;

			// Sound
			note.defaults |= Notification.DEFAULT_SOUND;

			// Send the notification.
			mgr.notify(0, note);
		} catch (Exception ex) {

		}

	}

	// Use your PROJECT_ID here
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	/**
	 * Method called on device registered
	 **/
	@Override
	protected void a(Context context, String registrationId) {
		// Message will be displayed as a notification
		String message = "Your device registred with GCM";
		Log.i("GCMIntentService", "Device registered");
		MessageBroadcaster.broadcastMessage(context, message);

		// Two empty strings are passed alongside the registration id.
		ServerRegistrar.register(context, "", "", registrationId);
	}

	/**
	 * Method called on device unregistered
	 * */
	@Override
	protected void b(Context context, String registrationId) {
		Log.i("GCMIntentService", "Device unregistered");
		String message = getString(R.string.gcm_unregistered);
		MessageBroadcaster.broadcastMessage(context, message);

		ServerRegistrar.unregister(context, registrationId);
	}

	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i("GCMIntentService", "Received message");

		Bundle extras = intent.getExtras();

		// A missing extra gives null, and StringTokenizer then throws inside showNotification's
		// catch, so nothing is shown.
		String msg = extras.getString("price");

		MessageBroadcaster.broadcastMessage(context, msg);

		showNotification(context, msg);
	}

	/**
	 * Method called on receiving a deleted message
	 * */
	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i("GCMIntentService", "Received deleted messages notification");
		// The formatted text goes through the same parser, so it becomes a notification only if it
		// splits into four $ fields.
		String message = getString(R.string.gcm_deleted, total);
		MessageBroadcaster.broadcastMessage(context, message);

		showNotification(context, message);
	}

	/**
	 * Method called on Error
	 * */
	@Override
	public void c(Context context, String errorId) {
		Log.i("GCMIntentService", "Received error: " + errorId);
		String message = getString(R.string.gcm_error, errorId);
		MessageBroadcaster.broadcastMessage(context, message);
	}

	/**
	 * Method called on Recovarable Error
	 * */
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		Log.i("GCMIntentService", "Received recoverable error: " + errorId);
		String message = getString(R.string.gcm_recoverable_error, errorId);
		MessageBroadcaster.broadcastMessage(context, message);
		return super.onRecoverableError(context, errorId);
	}

}
