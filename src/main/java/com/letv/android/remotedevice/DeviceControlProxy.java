/*
 * Each call puts its arguments into a fresh request parcel headed by the DeviceControl interface
 * token and runs a blocking transact on the held binder with that call's code. It then rethrows
 * any exception the other side wrote into the reply. Both parcels are recycled in finally, also
 * when transact or readException throws.
 */
package com.letv.android.remotedevice;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * DeviceControl over the binder of the remote control app's process: code 1 is connect, 2
 * getDeviceState and 3 sendCommand.
 */
public final class DeviceControlProxy implements DeviceControl {

    private IBinder remote;

    public DeviceControlProxy(IBinder remote) {
        this.remote = remote;
    }

    public final void connect() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceControl.class.getName());
            // Flags 0 makes this a two-way call that waits for the reply.
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final Bundle getDeviceState() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceControl.class.getName());
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
            // The state is read only after readException, since the reply carries the exception
            // header first.
            return _reply.readBundle();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final void sendCommand(String deviceId, String action, Bundle param) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DeviceControl.class.getName());
            // The receiving side must read deviceId, action and param in this same order.
            _data.writeString(deviceId);
            _data.writeString(action);
            _data.writeBundle(param);
            this.remote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public final IBinder asBinder() {
        return this.remote;
    }
}
