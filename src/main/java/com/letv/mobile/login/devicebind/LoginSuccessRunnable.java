/*
 * Runs on the working thread after a login broadcast: it reloads the token into the model and
 * starts token login only when one was found. It then reloads the member state and signals a login
 * change.
 */
package com.letv.mobile.login.devicebind;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.StringUtils2;

final class LoginSuccessRunnable implements Runnable {
    final LoginModel loginModel;

    LoginSuccessRunnable(final LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public final void run() {
        this.loginModel.token = LoginModel
                .readToken(AppContext.getContext());
        Logger.debug("LetvLoginModel", "Receive login success");
        // 如果没有token
        if (StringUtils2.isEmpty(this.loginModel.token)) {
            Logger.error("LetvLoginModel",
                    "Receive login success bug no login token");
        } else {
            this.loginModel.doTokenLogin();
        }
        // These two steps also run when no token was read, so the broadcast is still reported.
        this.loginModel.memberState = this.loginModel.loadMemberState();
        this.loginModel.notifyLoginChanged();
    }
}
