package com.letv.mobile.login.devicebind;

import com.letv.mobile.account.LoginManager;

final class PayResultRefreshRunnable implements Runnable {
    final PayResultReceiver receiver;

    PayResultRefreshRunnable(final PayResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        // Uid and token are read when the delayed task runs, not when the broadcast arrived.
        this.receiver.loginModel.updateLoginInfo(LoginManager.getUid(),
                LoginManager.getToken());
    }
}
