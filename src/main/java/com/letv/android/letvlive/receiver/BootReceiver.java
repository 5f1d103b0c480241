package com.letv.android.letvlive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.android.letvlive.util.dataprovider.DataEventDispatcher;
import com.letv.android.letvlive.util.dataprovider.LifecycleEvent;
import com.letv.mobile.core.log.Logger;

/**
 * 开机广播接收
 */
public class BootReceiver extends BroadcastReceiver {
    /**
     * Logs that the boot broadcast arrived and hands it on to the data providers that fetch after
     * boot.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(StatTag.BootReceiver, "SuperLive BootReceiver");
        DataEventDispatcher.getInstance().dispatchEvent(LifecycleEvent.BOOT_COMPLETED);
    }
}
