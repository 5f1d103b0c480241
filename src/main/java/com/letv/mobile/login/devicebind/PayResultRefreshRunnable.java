/*
 * Delayed task that updates the receiver's model with the uid and token LoginManager returns when
 * the task runs.
 */
package com.letv.mobile.login.devicebind;

import com.letv.mobile.login.LoginManager;

final class PayResultRefreshRunnable implements Runnable {
    final PayResultReceiver receiver;

    PayResultRefreshRunnable(final PayResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        this.receiver.loginModel.updateLoginInfo(LoginManager.getUid(),
                LoginManager.getToken());
    }
}
