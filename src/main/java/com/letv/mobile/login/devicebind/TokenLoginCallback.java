/*
 * Completes a token login by setting the model's login state and then raising the static success
 * or failure notice. A well-formed response carrying UserInfo stores the user and refreshes the
 * login info. It then marks the state logged in and signals success.
 */
package com.letv.mobile.login.devicebind;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.listener.LoginListener;
import com.letv.mobile.login.model.UserInfo;

/**
 * Handles the tokenLogin response. An invalid token (error code 0001) logs out; every other failure
 * leaves the state unchecked, so a later network change retries tokenLogin.
 */
final class TokenLoginCallback implements TaskCallBack {
    final LoginModel loginModel;
    final LoginListener listener;

    TokenLoginCallback(final LoginModel loginModel) {
        this.loginModel = loginModel;
        this.listener = null;
    }

    /**
     * @see com.letv.mobile.async.TaskCallBack#callback(int,
     *      java.lang.String, java.lang.String, java.lang.Object)
     */
    @Override
    public final void callback(final int code, final String msg,
            final String errorCode, final Object obj) {
        Logger.debug("LetvLoginModel", "tokenLogin callback");
        if (code != 0) {
            Logger.error("LetvLoginModel",
                    "tokenLogin callback != CODE_OK, errorCode=" + errorCode
                            + ", msg=" + msg);
            // This check handles a null error code. For example, code 1 with errorCode "0001"
            // becomes logged out, while code 1 with errorCode null becomes unchecked and stays
            // retryable.
            if (errorCode != null && errorCode.equals("0001")) {
                // token失效：标明注销，不再用它重试
                LoginModel.setLoginState(this.loginModel,
                        LoginState.LOGIN_STATE_LOGOUT);
            } else {
                // 标明登录状态未知(尝试重新自动登录)
                LoginModel.setLoginState(this.loginModel,
                        LoginState.LOGIN_STATE_UNCHECKED_LOGIN);
            }
            // In every failure branch the state is written first, so it is already updated when
            // notifyFailure runs.
            LoginModel.notifyFailure();
            return;
        }
        if (!(obj instanceof CommonResponse)) {
            // 标明登录状态未知(尝试重新自动登录)
            LoginModel.setLoginState(this.loginModel,
                    LoginState.LOGIN_STATE_UNCHECKED_LOGIN);
            LoginModel.notifyFailure();
        } else {
            final CommonResponse commonResponse = (CommonResponse) obj;
            // A null payload also fails this instanceof test, so it takes the unchecked, retryable
            // branch instead of throwing on the cast.
            if (!(commonResponse.getData() instanceof UserInfo)) {
                // 标明登录状态未知(尝试重新自动登录)
                LoginModel.setLoginState(this.loginModel,
                        LoginState.LOGIN_STATE_UNCHECKED_LOGIN);
                LoginModel.notifyFailure();
            } else {
                Logger.debug("LetvLoginModel", "TokenLoginRequest UserInfo = "
                        + commonResponse.getData().toString());
                // The user is stored and the login info is updated with its uid and the token the
                // model already holds. Only then is the state set to logged in, all before
                // notifySuccess runs.
                final UserInfo userInfo = (UserInfo) commonResponse.getData();
                // UserInfo 设置
                this.loginModel.setUserInfo(userInfo);
                // 同步数据管理
                this.loginModel.updateLoginInfo(userInfo.getUid(),
                        this.loginModel.getToken());
                // 标明登录状态(已登录有效期内token)
                LoginModel.setLoginState(this.loginModel,
                        LoginState.LOGIN_STATE_LOGIN);
                LoginModel.notifySuccess();
            }
        }
    }
}
