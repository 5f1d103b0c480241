/*
 * Binder interface whose one call sends a password string and returns PhoneControlData, which may
 * be null.
 */
package com.letv.shared.os.phonecontrol;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPhoneControlService extends IInterface {
    PhoneControlData unLockPhone(String password) throws RemoteException;

}
