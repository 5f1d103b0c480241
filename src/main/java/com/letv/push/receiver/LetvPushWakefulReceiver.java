package com.letv.push.receiver;

import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Base of the app's receivers for pushed messages: they hand each intent to a service with
 * startWakefulService, and the service calls completeWakefulIntent when done.
 */
public abstract class LetvPushWakefulReceiver extends WakefulBroadcastReceiver {
}
