/*
 * Supplies the key-value pairs sent with the requests that use it: login identity when signed in,
 * plus a fixed pcode and device, app and channel details. Device and app values are read once into
 * static fields when the class is first loaded, and every instance reuses them. The login check,
 * by contrast, runs on each combineParams call. Every subclass in this package except
 * RoomVersionParameter calls combineParams first and then puts its own keys.
 */
package com.letv.android.letvlive.http;

import com.letv.android.letvlive.config.AppConfig;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.login.LoginManager;

public class CommonParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -6696431583924895751L;

    private static final String COMMON_KEY_DEV_KEY = "devKey";

    private static final String COMMON_KEY_DEV_ID = "devId";

    private static final String COMMON_KEY_TERMINAL_SERIES = "terminalSeries";

    private static final String COMMON_KEY_BS_CHANNEL = "bsChannel";

    private static final String COMMON_KEY_APP_VERSION = "appVersion";

    private static final String COMMON_KEY_TERMINAL_APPLICATION = "terminalApplication";

    private static final String COMMON_KEY_TERMINAL_BRAND = "terminalBrand";

    private static final String COMMON_KEY_LANGCODE = "langcode";

    private static final String COMMON_KEY_WCODE = "wcode";

    private static final String COMMON_KEY_MAC = "mac";

    private static final String COMMON_KEY_VER_CODE = "versionCode";

    private static final String COMMON_KEY_UID = "uid";

    private static final String COMMON_KEY_TOKEN = "token";

    private static final String COMMON_KEY_PCODE = "pcode";
    private static final String PCODE = "160110000";

    private static String langcode;

    private static String wcode;

    private static String mac;

    /**
     * Static initializers run once at class load, so these values stay fixed for the rest of the
     * process. A later change in app config or device data is not picked up.
     */
    private static String terminalAppliction = AppConfig.getTerminalApplication();

    private static String bsChannel = AppConfig.getChannelKey();

    private static String appVersion = DeviceUtils.getVersionName(AppContext.getContext());

    /**
     * Prefixing an empty string converts the numeric version code to a String; for example, 42
     * becomes "42".
     */
    private static String verCode = "" + DeviceUtils.getVersionCode(AppContext.getContext());

    private static String devId = DeviceUtils.getDeviceKey();

    private static String devKey = DeviceUtils.getPhoneBindKey();

    private static String terminalSeries = DeviceUtils.getDeviceSignature();

    private static String terminalBrand = AppConfig.getTerminalBrand();

    @Override
    public LetvBaseParameter combineParams() {
        // uid and token are added only while logged in. For a signed-out user neither key is put.
        if (LoginManager.isLogin()) {
            put(COMMON_KEY_UID, LoginManager.getUid());
            put(COMMON_KEY_TOKEN, LoginManager.getToken());
        }
        // The fixed pcode and the cached device and app fields below are put on every call,
        // whatever the login state.
        put(COMMON_KEY_PCODE, PCODE);
        put(COMMON_KEY_DEV_KEY, devKey);
        put(COMMON_KEY_DEV_ID, devId);
        put(COMMON_KEY_TERMINAL_SERIES, terminalSeries);
        put(COMMON_KEY_BS_CHANNEL, bsChannel);
        put(COMMON_KEY_APP_VERSION, appVersion);
        put(COMMON_KEY_TERMINAL_APPLICATION, terminalAppliction);
        put(COMMON_KEY_TERMINAL_BRAND, terminalBrand);
        put(COMMON_KEY_LANGCODE, langcode);
        put(COMMON_KEY_WCODE, wcode);
        put(COMMON_KEY_MAC, mac);
        put(COMMON_KEY_VER_CODE, verCode);
        return this;
    }

}
