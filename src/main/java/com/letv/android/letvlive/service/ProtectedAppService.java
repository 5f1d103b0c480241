/*
 * Logs each of its lifecycle callbacks under the ProtectedAppService tag and does no other work.
 * Because onStartCommand returns START_STICKY, the system recreates the service after its process
 * is killed.
 */
package com.letv.android.letvlive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

/**
 * 保活service
 */
public class ProtectedAppService extends Service {

    @Override
    public IBinder onBind(final Intent intent) {

        // Returning null refuses binding, so the service can only be started.
        return null;

    }

    @Override
    public void onCreate() {
        Logger.log(StatTag.ProtectedAppService, "ProtectedAppService onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Logger.log(StatTag.ProtectedAppService, "ProtectedAppService onDestroy()");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Logger.log(StatTag.ProtectedAppService, "ProtectedAppService onStartCommand()");
        // After a kill the system restarts the service, possibly with a null intent; the intent is
        // never read here.
        return Service.START_STICKY;
    }
}
