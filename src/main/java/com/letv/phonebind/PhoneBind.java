/*
 * Binder interface with one call: queryBindState sends one string across processes and gets a
 * string back.
 */
package com.letv.phonebind;

import android.os.IInterface;
import android.os.RemoteException;

public interface PhoneBind
    extends IInterface
{

    public abstract String queryBindState(String s)
        throws RemoteException;
}
