/*
 * Runs ServerRegistrar.register for the given registration id on a background thread, because it
 * blocks on network calls and retry sleeps. When registration finishes, it clears the Splash's
 * loadTask field on the UI thread.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.os.AsyncTask;

class GcmRegisterTask extends AsyncTask<Void, Void, Void> {
	final Splash splash;
	private final Context context;
	private final String regId;
  GcmRegisterTask(Splash splash, Context context,String regId) {
    this.context=context;
	this.splash = splash;
	this.regId=regId;
	
	
  }
  @Override
  protected Void doInBackground(Void... params) {
    ServerRegistrar.register(context, "", "",regId);
    
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    splash.loadTask = null;
  }

}
