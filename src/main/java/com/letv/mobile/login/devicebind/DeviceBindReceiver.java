/*
 * Reacts to the system bind broadcast. When its isSuccess extra is 1, it asks the model to fetch
 * bind info again and refreshes the login with the current uid and token. A missing extra counts
 * as 0 and does nothing.
 */
package com.letv.mobile.login.devicebind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;

/**
 * Receives the system device bind broadcast.
 */
final class DeviceBindReceiver extends BroadcastReceiver {

    final DeviceBindModel model;

    DeviceBindReceiver(DeviceBindModel model) {
        super();
        this.model = model;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int isSuccess = intent.getIntExtra("isSuccess", 0);
        Logger.debug("DeviceBindModel",
                "Receive system device bind broadcastReceiver, isSuccess=" + isSuccess);
        if (1 == isSuccess) {
            model.requestBindInfo();
            LoginManager.refreshLogin(LoginManager.getUid(), LoginManager.getToken());
        }
    }
}
