/*
 * Client-side proxy for the phone-control service. unLockPhone sends the password in a two-way
 * Binder transaction, rethrows any exception the service wrote, and reads back an optional
 * PhoneControlData. Both Parcels are recycled in finally, whether or not the call throws.
 */
package com.letv.shared.os.phonecontrol;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IPhoneControlService$Stub$Proxy implements IPhoneControlService {

    private IBinder mRemote;

    IPhoneControlService$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.letv.shared.os.phonecontrol.IPhoneControlService";
    }

    public PhoneControlData unLockPhone(String password) throws RemoteException {
        PhoneControlData _result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.letv.shared.os.phonecontrol.IPhoneControlService");
            _data.writeString(password);
            this.mRemote.transact(1, _data, _reply, 0);
            // This must be the first read, because the stub writes the exception status before the
            // result.
            _reply.readException();
            // A leading int of 0 marks a null result; any nonzero value means a PhoneControlData
            // follows.
            if (0 != _reply.readInt()) {
                _result = PhoneControlData.CREATOR.createFromParcel(_reply);
            } else {
                _result = null;
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }


        return _result;
    }
}
