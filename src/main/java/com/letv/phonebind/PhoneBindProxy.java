/*
 * Client side of PhoneBind. queryBindState writes the interface token and its argument into a
 * Parcel, sends transaction code 1 to the remote binder, and reads back a string. Both parcels are
 * recycled even when the call throws.
 */
package com.letv.phonebind;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class PhoneBindProxy implements PhoneBind {

  private IBinder mRemote;

  PhoneBindProxy(IBinder remote) {
    mRemote = remote;
  }

  public IBinder asBinder() {
    return mRemote;
  }

  public java.lang.String queryBindState(java.lang.String pkg)
      throws android.os.RemoteException {
    android.os.Parcel _data = android.os.Parcel.obtain();
    android.os.Parcel _reply = android.os.Parcel.obtain();
    java.lang.String _result;
    try {
      // This token must match the descriptor that PhoneBindStub checks with enforceInterface, or
      // the remote side rejects the call.
      _data.writeInterfaceToken("com.letv.leui.os.phonebind.IPhoneBind");
      _data.writeString(pkg);
      mRemote.transact(1, _data, _reply, 0);
      // Rethrows any exception the remote side wrote in place of a result, before the string is
      // read.
      _reply.readException();
      _result = _reply.readString();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
    return _result;
  }
}
