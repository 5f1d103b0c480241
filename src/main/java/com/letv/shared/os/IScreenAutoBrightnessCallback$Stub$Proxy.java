/*
 * Client-side proxy that turns callback calls into one-way Binder transactions on a remote object.
 * Each method obtains a Parcel, writes the interface token and then its arguments in a fixed
 * order, sends it with no reply Parcel, and recycles it in finally. The transaction codes and
 * argument order must match what the stub's onTransact reads.
 */
package com.letv.shared.os;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IScreenAutoBrightnessCallback$Stub$Proxy implements IScreenAutoBrightnessCallback {

    private IBinder mRemote;

    IScreenAutoBrightnessCallback$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.letv.shared.os.IScreenAutoBrightnessCallback";
    }

    public void onAnimationStatusChange(boolean animating, int fromNits, int toNits) throws RemoteException {
        Parcel _data = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.letv.shared.os.IScreenAutoBrightnessCallback");
            // Booleans travel as an int, 1 or 0, because the stub reads an int and treats any
            // nonzero value as true.
            _data.writeInt(animating?1:0);
            _data.writeInt(fromNits);
            _data.writeInt(toNits);
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait and no reply or remote
            // exception comes back.
            this.mRemote.transact(2, _data, null, 1);
        } finally {
            _data.recycle();
        }

    }

    public void onBrightnessChange(int nits, long systemTime) throws RemoteException {
        Parcel _data = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.letv.shared.os.IScreenAutoBrightnessCallback");
            _data.writeInt(nits);
            _data.writeLong(systemTime);
            this.mRemote.transact(1, _data, null, 1);
        } finally {
            _data.recycle();
        }

    }
}
