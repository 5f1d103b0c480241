/*
 * Stand-in for the outside free-flow app's service (com.letv.android.freeflow/.aidl.FreeFlowService,
 * AIDL FreeFlowInterface), a carrier data-package service that can't be had here. An app registers
 * (name, display label, callback) and is answered at once with onFreeFlowResult(success, network
 * type, status, rest bytes, message, tips). The network type is read from the connectivity state and
 * the SIM operator: 0 none, 1 wifi, 2 China Mobile, 3 China Unicom, 4 China Telecom, -1 other. No
 * free-data package is ordered (status 7, with the offer as message) until a test's own call to
 * setPackage(restBytes): then status 1 with the bytes left, or 4 once they are used up.
 */
package com.letv.android.freeflow.aidl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

public class FreeFlowService extends Service {
    /** Bytes left in the ordered package; null while none is ordered. */
    private static Long restBytes;

    public static void setPackage(Long bytes) {
        restBytes = bytes;
    }

    private final FreeFlowInterfaceStub binder = new FreeFlowInterfaceStub() {
        @Override
        public void register(String name, String label, FreeFlowCallback callback) throws RemoteException {
            if (callback == null) {
                return;
            }
            Long rest = restBytes;
            int status = rest == null ? 7 : rest > 0 ? 1 : 4;
            callback.onFreeFlowResult(true, networkType(), status, rest == null ? 0 : rest,
                    rest == null ? "Order free data for " + name + " and watch without using your plan" : "",
                    label);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    int networkType() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        String operator = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
            return 2;
        }
        if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
            return 3;
        }
        if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
            return 4;
        }
        return -1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
