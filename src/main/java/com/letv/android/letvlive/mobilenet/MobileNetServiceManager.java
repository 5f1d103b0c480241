/*
 * Shared singleton that binds the free-flow service and registers a callback with it. bind stores
 * the context, type and callback that MobileNetServiceConnection reads on connect. remoteService,
 * set by that connection, decides whether bind starts a new binding or registers again on the live
 * one. unbind releases the binding and clears the handle.
 */
package com.letv.android.letvlive.mobilenet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.letv.android.freeflow.aidl.FreeFlowCallback;
import com.letv.android.freeflow.aidl.FreeFlowInterface;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

public class MobileNetServiceManager {

    private Context context;
    FreeFlowInterface remoteService;

    private final ServiceConnection connection;
    private static MobileNetServiceManager instance;

    FreeFlowCallback callback;
    DisplayType type;

    private MobileNetServiceManager() {
        connection = new MobileNetServiceConnection(this);
    }

    public static MobileNetServiceManager getInstance() {
        if (instance == null) {
            synchronized (MobileNetServiceManager.class) {
                if (instance == null) {
                    instance = new MobileNetServiceManager();
                }
            }
        }
        return instance;
    }

    public final void bind(Context context, DisplayType type, FreeFlowCallback callback) {

        this.context = context;
        this.type = type;
        this.callback = callback;

        // With no live handle, bind explicitly to the service component; registration then happens
        // in onServiceConnected.
        if (remoteService == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.letv.android.freeflow",
                    "com.letv.android.freeflow.aidl.FreeFlowService"));
            this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

        } else {
            // When already connected, register again with the new type and callback; on failure
            // the handle is cleared so the next bind rebinds.
            try {
                remoteService.register("Live", this.type.getLabel(), this.callback);
            } catch (Exception e) {
                Logger.log(StatTag.StartProcess, "mobileNetGet bindMobileNetGetService failed");
                e.printStackTrace();
                remoteService = null;
            }
        }

    }

    /**
     * If bind never ran, context is null and that failure is caught and logged like any other;
     * remoteService is cleared either way.
     */
    public final void unbind() {
        if (connection != null) {
            try {
                context.unbindService(connection);
                Logger.log(StatTag.StartProcess, "mobileNetGet unBindMobileNetGetService success");
            } catch (Exception e) {
                Logger.log(StatTag.StartProcess, "mobileNetGet unBindMobileNetGetService false");
                e.printStackTrace();
            }
            remoteService = null;
        }

    }
}
