/*
 * Server-side base for the phone-control service. It attaches itself under the descriptor, and
 * asInterface returns either a local implementation or a proxy. onTransact decodes transaction 1
 * into a call to the abstract unLockPhone and writes the result back in the layout the proxy
 * reads. Other codes fall back to Binder.
 */
package com.letv.shared.os.phonecontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IPhoneControlService$Stub extends Binder implements IPhoneControlService {

    private static final String DESCRIPTOR = "com.letv.shared.os.phonecontrol.IPhoneControlService";
    static final int TRANSACTION_unLockPhone = 1;

    public IPhoneControlService$Stub() {
        this.attachInterface(this, "com.letv.shared.os.phonecontrol.IPhoneControlService");
    }

    /**
     * A null binder gives null. A binder in the same process yields its own implementation;
     * otherwise a proxy is built around it.
     */
    public static IPhoneControlService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.letv.shared.os.phonecontrol.IPhoneControlService");
            return (localInterface != null) && (localInterface instanceof IPhoneControlService) ? (IPhoneControlService) localInterface : new IPhoneControlService$Stub$Proxy(binder);
        }
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        switch (code) {
            case 1:
                data.enforceInterface("com.letv.shared.os.phonecontrol.IPhoneControlService");
                PhoneControlData controlData = this.unLockPhone(data.readString());
                // The no-exception status goes ahead of the result, because the proxy calls
                // readException before reading anything else.
                reply.writeNoException();
                if (controlData != null) {
                    // The 1/0 marker lets the proxy tell a null result apart from a parcelled
                    // object.
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as
                    // written as a return value.
                    controlData.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }

                handled = true;
                break;
            // This is the descriptor query: the reply carries the interface name.
            case 1598968902:
                reply.writeString("com.letv.shared.os.phonecontrol.IPhoneControlService");
                handled = true;
                break;
            default:
                handled = super.onTransact(code, data, reply, flags);
        }

        return handled;
    }
}
