/*
 * Android service whose only real job is to hand binding clients the P2PBinder created with it;
 * that binder forwards queries to the CdeHelper singleton. The lifecycle callbacks log their call,
 * and most then defer to the base class. Start requests return START_STICKY, so the system
 * recreates the service after killing it.
 */
package com.letv.pp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.letv.pp.func.LogTool;

public class CloudService extends Service {

    public static final String ACTION = "com.letv.pp.service.IP2PBinder";

    private static final String TAG = "CloudService";

    /**
     * Built once per service instance, so every client bound to this instance talks to the same
     * binder.
     */
    private final IP2PBinder.Stub mP2PBinder = new P2PBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        LogTool.i(TAG, "onBind. intent(%s)", intent);
        return mP2PBinder;
    }

    @Override
    public void onCreate() {
        LogTool.i(TAG, "onCreate.");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogTool.i(TAG, "onDestroy.");
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        LogTool.i(TAG, "onRebind. intent(%s)", intent);
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int i) {
        LogTool.i(TAG, "onStart. intent(%s)", intent);
        // Passes START_STICKY in the start-id slot instead of the received value i.
        super.onStart(intent, Service.START_STICKY);
    }

    @Override
    public int onStartCommand(Intent intent, int i, int j) {
        LogTool.i(TAG, "onStartCommand. intent(%s)", intent);
        // Does not call super, so the default route from onStartCommand into onStart is not taken.
        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogTool.i(TAG, "onUnbind. intent(%s)", intent);
        return super.onUnbind(intent);
    }

}
