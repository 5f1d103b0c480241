/*
 * Binder interface that delivers a free-flow result, with its codes, a time and two strings, back
 * to the caller.
 */
package com.letv.android.freeflow.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface FreeFlowCallback extends IInterface {
    void onFreeFlowResult(boolean success, int code, int subCode, long time, String message, String extra) throws RemoteException;
}
