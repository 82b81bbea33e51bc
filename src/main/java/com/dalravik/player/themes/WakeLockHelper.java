/*
 * Keeps at most one wake lock, in a static field. acquireWakeLock releases any lock already held
 * before taking a new one that wakes the screen and keeps it lit. releaseWakeLock drops the lock
 * and clears the field.
 */
package com.dalravik.player.themes;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

public abstract class WakeLockHelper
{
  private static WakeLock wakeLock;

  public static void releaseWakeLock()
  {
    if (wakeLock != null)
      wakeLock.release();
    wakeLock = null;
  }

  @SuppressWarnings("deprecation")
public static void acquireWakeLock(Context context)
  {
    if (wakeLock != null)
      wakeLock.release();
    wakeLock = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(WakeLockHelper.WAKE_LOCK_FLAGS_SCREEN_ON, "WakeLock");
    wakeLock.acquire();
  }

/**
 * FULL_WAKE_LOCK keeps the screen on, ACQUIRE_CAUSES_WAKEUP turns it on at acquire, and
 * ON_AFTER_RELEASE keeps it on briefly after release.
 */
@SuppressWarnings("deprecation")
private static final int WAKE_LOCK_FLAGS_SCREEN_ON = PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE;

  
  

}
