package com.letv.android.remotedevice;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Binder interface offering a connect call and the device state as a Bundle.
 */
public interface DeviceControl
    extends IInterface
{

    public abstract void connect();

    public abstract Bundle getDeviceState();
}
