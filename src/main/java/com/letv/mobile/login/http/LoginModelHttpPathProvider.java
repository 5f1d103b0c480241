/*
 * Resolves the login module's request paths through one instance built in the static initializer.
 * After initLoginModelHttpPath supplies a LoginModelHttpPath, the token, account and receive-bind
 * getters take their paths from it. Until then, or after null is passed, they return the built-in
 * defaults. getDeviceBindPath always returns its own default.
 */
package com.letv.mobile.login.http;

import com.letv.mobile.login.http.intf.LoginModelHttpPath;

public final class LoginModelHttpPathProvider {
    // 用户tokenlogin
    public final String TOKEN_LOGIN_DEFAULT_PATH = "/mobile/user/tokenLogin.json";
    private final String GET_DEVICE_BIND_DEFAULT_PATH = "/mobile/vip/devicebind/get.json";
    public final String GET_USER_ACCOUNT_INFO_DEFAULT_PATH = "/mobile/vip/getAccount.json";
    public final String RECEIVE_DEVICE_BIND_DEFAULT_PATH = "/mobile/vip/devicebind/receive.json";

    private static LoginModelHttpPathProvider sHttpPathProvider;
    static {
        if(sHttpPathProvider == null){
            sHttpPathProvider = new LoginModelHttpPathProvider();
        }
    }
    private LoginModelHttpPathProvider(){
    }
    private LoginModelHttpPath mHttpPath;

    /**初始化模块需要的通讯地址*/
    public static void initLoginModelHttpPath(final LoginModelHttpPath httpPath) {
        // Can be called again to replace the source, or with null to restore the defaults, because
        // the getters read this field on every call.
        sHttpPathProvider.mHttpPath = httpPath;
    }
    public static String getDeviceBindPath() {
        return sHttpPathProvider.GET_DEVICE_BIND_DEFAULT_PATH;
    }

    public static String getReceiverDeviceBindPath() {
        return sHttpPathProvider.mHttpPath != null ? sHttpPathProvider.mHttpPath.getReceiverDeviceBindPath()
                :sHttpPathProvider.RECEIVE_DEVICE_BIND_DEFAULT_PATH;
    }

    public static String getTokenPath() {
        return sHttpPathProvider.mHttpPath != null ? sHttpPathProvider.mHttpPath.getTokenPath()
                : sHttpPathProvider.TOKEN_LOGIN_DEFAULT_PATH;
    }

    public static String getUserAccountPath() {
        return sHttpPathProvider.mHttpPath != null ? sHttpPathProvider.mHttpPath.getUserAccountPath()
                : sHttpPathProvider.GET_USER_ACCOUNT_INFO_DEFAULT_PATH;
    }
}
