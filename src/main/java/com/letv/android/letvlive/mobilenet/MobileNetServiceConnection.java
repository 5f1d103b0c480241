/*
 * Receives the bind result for MobileNetServiceManager and keeps the manager's remote handle in
 * step with the connection. On connect it wraps the binder and registers under "Live" with the
 * manager's type label and callback, which bind stores beforehand.
 */
package com.letv.android.letvlive.mobilenet;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.letv.android.freeflow.aidl.FreeFlowInterfaceStub;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;

final class MobileNetServiceConnection implements ServiceConnection {
    final MobileNetServiceManager manager;
    MobileNetServiceConnection(MobileNetServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Logger.log(StatTag.StartProcess, "mobileNetGet onServiceConnected");
        manager.remoteService = FreeFlowInterfaceStub.asInterface(service);
        try {
            manager.remoteService.register("Live", manager.type.getLabel(), manager.callback);
        } catch (Exception e) {
            Logger.log(StatTag.StartProcess, "mobileNetGet onServiceConnected failed");
            manager.remoteService = null;
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Logger.log(StatTag.StartProcess, "mobileNetGet onServiceDisconnected");
        manager.remoteService = null;
    }
}
