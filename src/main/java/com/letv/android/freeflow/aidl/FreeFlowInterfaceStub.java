/*
 * Receiving side of register, and also the factory that turns an IBinder into a FreeFlowInterface.
 * asInterface returns an implementation from the same process directly and wraps any other binder
 * in FreeFlowInterfaceProxy. onTransact decodes transaction 1 in the proxy's write order, rebuilds
 * the callback the same way, and calls the subclass's register.
 */
package com.letv.android.freeflow.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FreeFlowInterfaceStub extends Binder implements FreeFlowInterface {
    public static FreeFlowInterface asInterface(IBinder obj) {
        FreeFlowInterface r;
        // A null binder yields null rather than a proxy.
        if (obj == null) {
            r = null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.letv.android.freeflow.aidl.FreeFlowInterface");
            if (iin != null && iin instanceof FreeFlowInterface) {
                r = (FreeFlowInterface) iin;
            } else {
                r = new FreeFlowInterfaceProxy(obj);
            }
        }
        return r;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean r;
        switch (code) {
            case 1: {
                data.enforceInterface("com.letv.android.freeflow.aidl.FreeFlowInterface");
                String _arg0 = data.readString();
                String _arg1 = data.readString();
                IBinder callbackBinder = data.readStrongBinder();
                FreeFlowCallback _arg2;
                // Follows the same logic as asInterface, applied to the callback. A local
                // FreeFlowCallbackStub attaches its own descriptor and is used directly, while a
                // binder from another process is wrapped in FreeFlowCallbackProxy.
                if (callbackBinder == null) {
                    _arg2 = null;
                } else {
                    IInterface iin = callbackBinder.queryLocalInterface("com.letv.android.freeflow.aidl.FreeFlowCallback");
                    if (iin != null && iin instanceof FreeFlowCallback) {
                        _arg2 = (FreeFlowCallback) iin;
                    } else {
                        _arg2 = new FreeFlowCallbackProxy(callbackBinder);
                    }
                }
                this.register(_arg0, _arg1, _arg2);
                reply.writeNoException();
                r = true;
                break;
            }
            // Answers the framework's descriptor query with the same string that the proxy writes
            // as its token.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.letv.android.freeflow.aidl.FreeFlowInterface");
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
