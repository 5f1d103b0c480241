/*
 * Client-side Binder proxy for the callback. It writes onFreeFlowResult's arguments into a parcel
 * and sends them as transaction 1, and the stub reads them back in the same order.
 */
package com.letv.android.freeflow.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class FreeFlowCallbackProxy implements FreeFlowCallback {

    private IBinder remote;

    FreeFlowCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    public final void onFreeFlowResult(boolean success, int code, int subCode, long time, String message, String extra) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.letv.android.freeflow.aidl.FreeFlowCallback");
            // The boolean is sent as an int, 1 or 0, because the stub reads it back with readInt.
            _data.writeInt((success ? 1 : 0));

            _data.writeInt(code);
            _data.writeInt(subCode);
            _data.writeLong(time);
            _data.writeString(message);
            _data.writeString(extra);
            this.remote.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote into the reply. Flags 0 makes transact
            // wait for that reply.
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
