/*
 * Binder interface for registering a name and value pair together with a callback that receives
 * the result.
 */
package com.letv.android.freeflow.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface FreeFlowInterface extends IInterface {
    void register(String name, String value, FreeFlowCallback freeFlowCallback) throws RemoteException;
}
