/*
 * Forwards each push broadcast to LetvPushIntentService through a wakeful service start.
 */
package com.letv.android.letvlive.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.letv.android.lcm.LetvPushWakefulReceiver;

/**
 * 接收推送的广播
 */
public class WeakMessageReceiver extends LetvPushWakefulReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("WeakMessageReceiver", "onHandleIntent:action=" + intent.getAction());
        // setComponent retargets the received intent itself, so its action and extras reach the
        // service unchanged.
        startWakefulService(context, intent.setComponent(new ComponentName(context.getPackageName(),LetvPushIntentService.class.getName())));
    }
}
