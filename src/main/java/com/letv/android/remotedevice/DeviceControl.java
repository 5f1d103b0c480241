package com.letv.android.remotedevice;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface offering a connect call, the device state as a Bundle and the commands sent to
 * the device.
 */
public interface DeviceControl
    extends IInterface
{

    public abstract void connect() throws RemoteException;

    public abstract Bundle getDeviceState() throws RemoteException;

    public abstract void sendCommand(String deviceId, String action, Bundle param) throws RemoteException;
}
