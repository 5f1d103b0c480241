/*
 * Handles account broadcasts by their action string. A login broadcast marks the model's state as
 * unchecked and posts LoginSuccessRunnable to the working-thread handler, which reloads the token
 * and runs token login off the receiving thread. Either logout action sets the state to logged out
 * directly. Any other action is ignored.
 */
package com.letv.mobile.login.devicebind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.login.model.LoginConstants;

final class LoginStateReceiver extends BroadcastReceiver {
    final LoginModel loginModel;

    LoginStateReceiver(final LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Logger.debug("LetvLoginModel", "Receive system  BroadcastReceiver");
        final String action = intent.getAction();
        // 处理免登陆后登陆成功的广播
        if ("com.letv.android.account.ACTION_LOGIN".equals(action)) {
            Logger.debug("LetvLoginModel",
                    "Receive system ACTION_LOGIN BroadcastReceiver");
            // The state is set before posting so that, if the runnable finds no token, it stays
            // unchecked and a later network change can retry through LoginCheckCallback.
            LoginModel.setLoginState(this.loginModel,
                    LoginState.LOGIN_STATE_UNCHECKED_LOGIN);
            LoginConstants.getWorkingThreadHandler().post(
                    new LoginSuccessRunnable(this.loginModel));
        }
        // 处理免登陆后注销的广播
        else if ("com.letv.android.account.ACTION_LOGOUT".equals(action)
                || "com.letv.android.account.ACTION_LOGOUT_SAVE"
                        .equals(action)) {
            Logger.debug("LetvLoginModel",
                    "Receive system ACTION_LOGOUT ||  ACTION_LOGOUT_SAVE BroadcastReceiver");
            LoginModel.setLoginState(this.loginModel,
                    LoginState.LOGIN_STATE_LOGOUT);
        }
    }
}
