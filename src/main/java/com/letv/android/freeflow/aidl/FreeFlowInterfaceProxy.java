/*
 * Client-side proxy for register. It writes the token, both strings and the callback's binder,
 * sends transaction 1, rethrows any remote exception, and recycles both parcels on every path.
 */
package com.letv.android.freeflow.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class FreeFlowInterfaceProxy implements FreeFlowInterface {

    private IBinder remote;

    FreeFlowInterfaceProxy(IBinder remote) {
        this.remote = remote;
    }

    public final void register(String name, String value, FreeFlowCallback freeFlowCallback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.letv.android.freeflow.aidl.FreeFlowInterface");
            _data.writeString(name);
            _data.writeString(value);
            // A null callback is sent as a null binder, which the stub turns back into a null
            // argument.
            _data.writeStrongBinder(freeFlowCallback == null ? null : freeFlowCallback.asBinder());
            this.remote.transact(1, _data, _reply, 0);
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
