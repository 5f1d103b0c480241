/*
 * Receiving side of the callback. onTransact unpacks transaction 1 in the exact order the proxy
 * writes it and calls the subclass's onFreeFlowResult. It answers descriptor queries itself and
 * passes other codes to Binder.
 */
package com.letv.android.freeflow.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FreeFlowCallbackStub extends Binder implements FreeFlowCallback {

    public FreeFlowCallbackStub() {
        // Attaching the descriptor lets queryLocalInterface return this object in the same
        // process, so callers use it directly instead of a proxy.
        this.attachInterface(this, "com.letv.android.freeflow.aidl.FreeFlowCallback");
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean r;
        switch (code) {
            case 1: {
                // Throws if the parcel's interface token is not this descriptor, before any field
                // is read.
                data.enforceInterface("com.letv.android.freeflow.aidl.FreeFlowCallback");
                // Any non-zero int becomes true, which matches the proxy's 1 for true.
                boolean _arg0 = 0 != data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                long _arg3 = data.readLong();
                String _arg4 = data.readString();
                String _arg5 = data.readString();
                this.onFreeFlowResult(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                reply.writeNoException();
                r = true;
                break;
            }
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.letv.android.freeflow.aidl.FreeFlowCallback");
                r = true;
                break;
            }
            default: {
                r = super.onTransact(code, data, reply, flags);
                break;
            }
        }
        return r;
    }
}
