package com.letv.commonplayer.player.remote;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.letv.android.remotedevice.DeviceControl;
import com.letv.android.remotedevice.DeviceControlProxy;

/**
 * The link to the remote control app's device service: once bound, the client has its device,
 * reports it connected and starts polling its state; a lost link reports a stop.
 */
final class DeviceServiceConnection implements ServiceConnection {
    final RemoteDeviceClient client;

    DeviceServiceConnection(RemoteDeviceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The service lives in the remote control app's process, where only a proxy reaches it.
        IInterface local = binder.queryLocalInterface(DeviceControl.class.getName());
        client.device = local instanceof DeviceControl ? (DeviceControl) local : new DeviceControlProxy(binder);
        client.handler.sendEmptyMessage(2);
        client.startPolling();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.stopPolling();
        client.device = null;
        client.handler.sendEmptyMessage(5);
    }
}
