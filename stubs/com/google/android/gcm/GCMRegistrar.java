/*
 * Stand-in for the push service's client library (registrar side), so the app runs here. It is
 * not the real library: registration ids are made locally and handed to the app's
 * GCMIntentService the way the push service would deliver them.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private static final String PREFS = "gcm_stand_in";
	private static final String KEY_ID = "registration_id";
	private static final String KEY_ON_SERVER = "on_server";

	/** Checks that the device can use the push service; nothing to check here. */
	public static void a(Context context) {
	}

	/** Checks the app's manifest for the push service entries; nothing to check here. */
	public static void b(Context context) {
	}

	/** Cleanup for the caller's onDestroy; nothing is held, so nothing to release. */
	public static void c(Context context) {
	}

	/** The stored registration id, or "" when there is none. */
	public static String f(Context context) {
		return prefs(context).getString(KEY_ID, "");
	}

	/** Whether the app's server has been told about this device. */
	public static boolean i(Context context) {
		return prefs(context).getBoolean(KEY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean(KEY_ON_SERVER, flag).commit();
	}

	/** Makes a new registration id and hands it to the app's GCMIntentService. */
	public static void register(Context context, String... senderIds) {
		// The sender ids are ignored here; the real library sends them with its registration
		// request.
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		intent.putExtra("registration_id", UUID.randomUUID().toString());
		context.startService(intent);
	}

	/** Stores a new id ("" clears it and the server flag); returns the previous id. */
	static String setRegistrationId(Context context, String regId) {
		String old = f(context);
		SharedPreferences.Editor editor = prefs(context).edit().putString(KEY_ID, regId);
		if (regId.equals("")) {
			editor.putBoolean(KEY_ON_SERVER, false);
		}
		editor.commit();
		return old;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
