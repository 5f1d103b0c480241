/*
 * Resumes login work that could not finish offline, and does nothing while the network is down.
 * When the network is up, an unchecked login state starts a fresh token login. Otherwise, if
 * member info was never loaded and both a user and a token are present, the login info is
 * refreshed from that uid and token.
 */
package com.letv.mobile.login.devicebind;

import com.letv.mobile.core.util.NetworkListener;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.mobile.login.model.UserInfo;

/**
 * 网络状态变化时处理登陆状态的回调。
 * */
final class LoginCheckCallback implements NetworkListener {
    final LoginModel loginModel;

    LoginCheckCallback(final LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    /**
     * @see com.letv.mobile.core.util.NetworkListener#onNetworkChanged()
     */
    @Override
    public final void onNetworkChanged() {
        // 当有网络时，尝试重新tokenLogin
        if (NetworkUtils.isNetworkAvailable()) {
            if (this.loginModel
                    .getLoginState() == LoginState.LOGIN_STATE_UNCHECKED_LOGIN) {// 尝试重新tokenLogin
                this.loginModel.doTokenLogin();// 执行获取用户信息
            } else {// 会员信息尚未初始化时，进行会员信息的加载
                if (this.loginModel
                        .getMemberState() == MemberState.MEMBER_STATE_NO_INIT) {
                    final UserInfo userInfo = this.loginModel.getUserInfo();
                    // Both values are required because updateLoginInfo is given the user's uid and
                    // the model's token.
                    if (userInfo != null && !StringUtils2
                            .isEmpty(this.loginModel.getToken())) {
                        this.loginModel.updateLoginInfo(userInfo.getUid(),
                                this.loginModel.getToken());
                    }
                }
            }
        }
    }
}
