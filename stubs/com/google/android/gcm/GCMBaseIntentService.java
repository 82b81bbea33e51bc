/*
 * Stand-in for the push service's client library (service side), so the app runs here. It is
 * not the real library: it only dispatches the registration and message intents it is given to
 * the subclass's callbacks.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	/** Called once the device is registered. */
	protected abstract void a(Context context, String regId);

	/** Called once the device is unregistered. */
	protected abstract void b(Context context, String regId);

	/** Called when registration or unregistration failed. */
	protected abstract void c(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);

	protected void onDeletedMessages(Context context, int total) {
	}

	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String regId = intent.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			if (regId != null) {
				GCMRegistrar.setRegistrationId(this, regId);
				a(this, regId);
			} else if (intent.hasExtra("unregistered")) {
				b(this, GCMRegistrar.setRegistrationId(this, ""));
			} else if (error != null) {
				// Errors pass on at once here; the real library hands SERVICE_NOT_AVAILABLE to
				// onRecoverableError and retries later.
				c(this, error);
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
				String total = intent.getStringExtra("total_deleted");
				onDeletedMessages(this, total == null ? 0 : Integer.parseInt(total));
			} else {
				onMessage(this, intent);
			}
		}
	}
}
