/*
 * On each broadcast, acquires and at once releases the screen-waking wake lock, which lights the
 * screen briefly because of ON_AFTER_RELEASE. The intent must carry extras, because getExtras is
 * read without a null check.
 */
package com.dalravik.player.themes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WakeLockReceiver extends BroadcastReceiver {
	final Splash splash;
	WakeLockReceiver(Splash splash) {this.splash = splash;}
	@SuppressWarnings("deprecation")
	@Override
    public void onReceive(Context context, Intent intent)
    {
      String message = intent.getExtras().getString("message");
      WakeLockHelper.acquireWakeLock(splash.getApplicationContext());
      WakeLockHelper.releaseWakeLock();
    }

}
