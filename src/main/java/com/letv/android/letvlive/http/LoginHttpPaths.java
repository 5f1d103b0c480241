/*
 * Supplies the login module with the relative paths of the device binding, account and token login
 * services, and each getter returns a fixed string.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.login.http.intf.LoginModelHttpPath;

public final class LoginHttpPaths implements LoginModelHttpPath {

    @Override
    public String getReceiverDeviceBindPath() {
        return "live/vip/devicebind/receive.json";
    }

    @Override
    public String getUserAccountPath() {
        return "live/vip/getAccount.json";
    }

    @Override
    public String getTokenPath() {
        return "live/user/tokenLogin.json";
    }
}
