/*
 * Forwards each push broadcast to MyLetvPushIntentService through a wakeful service start.
 */
package com.letv.android.letvlive.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.letv.mobile.core.log.Logger;
import com.letv.push.receiver.LetvPushWakefulReceiver;

/**
 * 接收推送的广播
 */
public class LePushMessageReceiver extends LetvPushWakefulReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("pushsdk", "LePushMessageReceiver onReceive:");
        // setComponent retargets the received intent itself, so its extras reach the service in
        // this package while the device is kept awake.
        startWakefulService(context, intent.setComponent(
                new ComponentName(context.getPackageName(), MyLetvPushIntentService.class
                        .getName())));
    }
}
