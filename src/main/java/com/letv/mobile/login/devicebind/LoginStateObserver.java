/*
 * Listens for login changes and asks the model to reload bind info each time LoginManager reports
 * the logged-in state. Other states and the observable's data argument are ignored, and each
 * update is logged.
 */
package com.letv.mobile.login.devicebind;

import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.log.Logger;

import java.util.Observable;
import java.util.Observer;

/**
 * Observe user login status.
 * 
 */
final class LoginStateObserver implements Observer {

    final DeviceBindModel model;

    LoginStateObserver(DeviceBindModel model) {
        this.model = model;
    }

    @Override
    public final void update(Observable observable, Object data) {
        Logger.debug("DeviceBindModel",
                "login update, loginState=" + LoginManager.getLoginState() + ", uid="
                        + LoginManager.getUid());
        // Every repeated login notification triggers a fresh bind request.
        if (LoginManager.getLoginState() == LoginState.LOGIN_STATE_LOGIN) {
            model.requestBindInfo();
        }
    }
}
