/*
 * Adds the four parameters common to login requests: terminalApplication and bsChannel from static
 * fields that start at the LoginHttpContants defaults and are replaced by init, plus the fixed
 * terminal brand and client.
 */
package com.letv.mobile.login.http.parameter;

import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.login.http.LoginHttpContants;

/**
 * 登录模块请求的公共参数；terminalApplication和bsChannel由LoginManager.init传入。
 */
public class LoginHttpCommonParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 1L;
    private static String sTerminalApplication = LoginHttpContants.APPLICATION_ID;
    private static String sBsChannel = LoginHttpContants.BS_CHANNEL;

    public static void init(final String terminalApplication, final String bsChannel) {
        // Overwrites both values for every later combineParams call, null values included.
        sTerminalApplication = terminalApplication;
        sBsChannel = bsChannel;
    }

    @Override
    public LetvBaseParameter combineParams() {
        put("terminalApplication", sTerminalApplication);
        put("bsChannel", sBsChannel);
        put("terminalBrand", LoginHttpContants.TERMINAL_BRAND);
        put("client", LoginHttpContants.CLIENT);
        // Returns itself so calls can chain.
        return this;
    }
}
