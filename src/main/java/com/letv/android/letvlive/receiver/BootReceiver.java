package com.letv.android.letvlive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

/**
 * 开机广播接收
 */
public class BootReceiver extends BroadcastReceiver {
    /**
     * Only logs that the boot broadcast arrived; nothing is started or scheduled here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(StatTag.BootReceiver, "SuperLive BootReceiver");
    }
}
