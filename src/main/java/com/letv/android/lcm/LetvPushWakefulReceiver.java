package com.letv.android.lcm;

import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Base of the app's receiver for the push app's broadcasts: it hands each intent on with
 * startWakefulService, and LetvPushBaseIntentService releases the wake lock when done.
 */
public abstract class LetvPushWakefulReceiver extends WakefulBroadcastReceiver {

  public static boolean releaseWakeLock(Intent intent) {
    return completeWakefulIntent(intent);
  }
}
