/*
 * Server-side base for PhoneBind. Subclasses implement queryBindState, and onTransact unpacks
 * transaction code 1 into that call and writes the string result back. asInterface gives callers a
 * PhoneBind for any binder, whether local or remote.
 */
package com.letv.phonebind;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PhoneBindStub extends Binder implements PhoneBind {

  public static PhoneBind asInterface(IBinder obj) {
    if (obj == null) {
      return null;
    } else {
      android.os.IInterface iin =
          obj.queryLocalInterface("com.letv.leui.os.phonebind.IPhoneBind");
      // A local object that implements PhoneBind is returned directly so calls skip marshalling;
      // any other binder is wrapped in a PhoneBindProxy.
      if (((iin != null) && (iin instanceof PhoneBind))) {
        return ((PhoneBind) iin);
      }
      return new PhoneBindProxy(obj);
    }
  }

  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (code) {
      case INTERFACE_TRANSACTION: {
        reply.writeString("com.letv.leui.os.phonebind.IPhoneBind");
        return true;
      }
      case 1: {
        // Throws SecurityException when the parcel's interface token differs from this descriptor.
        data.enforceInterface("com.letv.leui.os.phonebind.IPhoneBind");
        java.lang.String _arg0;
        _arg0 = data.readString();
        java.lang.String _result = this.queryBindState(_arg0);
        reply.writeNoException();
        reply.writeString(_result);
        return true;
      }
    }
    // Any other transaction code falls back to Binder's default handling.
    return super.onTransact(code, data, reply, flags);
  }
}
