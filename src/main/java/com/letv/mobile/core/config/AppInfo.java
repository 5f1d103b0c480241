/*
 * Holds what the app says about itself. The sdcard folder paths are built from the static channel,
 * and the request values are set by configure on the single instance. The static getters read that
 * instance, so they return null until configure has run. Every path is built from the channel at
 * call time, so a later setChannel changes later results.
 */
package com.letv.mobile.core.config;

import android.os.Environment;

import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.DeviceUtils;

import java.io.File;
import java.util.Locale;

/**
 * What the app tells about itself: its channel, its folders on the sdcard, and the values the
 * player's requests carry (set once by configure).
 */
public final class AppInfo {
    private static final AppInfo instance = new AppInfo();
    /**
     * Static and separate from the instance fields; configure does not set it.
     */
    private static String channel = "";

    private String bsChannel;
    private String terminalBrand;
    private String terminalApplication;
    private String deviceId;
    private String appVersion;
    private String testMode;
    private String businessId;
    private String from;
    private long productId;

    public static AppInfo getInstance() {
        return instance;
    }

    public static void setChannel(String channel) {
        AppInfo.channel = channel;
    }

    public void configure(String bsChannel, String terminalBrand, String terminalApplication,
            String deviceId, String appVersion, String testMode, String businessId, String from) {
        this.bsChannel = bsChannel;
        this.terminalBrand = terminalBrand;
        this.terminalApplication = terminalApplication;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.testMode = testMode;
        this.businessId = businessId;
        this.from = from;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public static String getAppId() {
        return AppContext.getContext().getPackageName();
    }

    /**
     * The sdcard's root, ending with "/".
     */
    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /**
     * The app's folder on the sdcard, named after the channel; made when missing.
     */
    public static String getAppRootPath() {
        // The folder is made on each call if missing, and the path is returned whether or not that
        // succeeds.
        File root = new File(getSdcardPath() + channel);
        root.mkdirs();
        // The absolute path has no trailing slash, so the getters below add "/": channel abc gives
        // <sdcard>/abc, and its cache folder is <sdcard>/abc/cache.
        return root.getAbsolutePath();
    }

    public static String getCacheDir() {
        return getAppRootPath() + "/cache";
    }

    public static String getImagePath() {
        return getAppRootPath() + "/share_image.jpg";
    }

    public static String getLogPath() {
        return getAppRootPath() + "/log";
    }

    public static String getExtraLogPath() {
        return getAppRootPath() + "/extralog";
    }

    public static String getBsChannel() {
        return instance.bsChannel;
    }

    public static String getTerminalBrand() {
        return instance.terminalBrand;
    }

    public static String getTerminalApplication() {
        return instance.terminalApplication;
    }

    public static String getAppVersion() {
        return instance.appVersion;
    }

    public static String getBusinessId() {
        return instance.businessId;
    }

    public static String getFrom() {
        return instance.from;
    }

    public static int getVersionCode() {
        return DeviceUtils.getVersionCode(AppContext.getContext());
    }

    public String getLangcode() {
        // The default locale, lowercased in full: zh_CN becomes "zh_cn".
        return Locale.getDefault().toString().toLowerCase(Locale.US);
    }

    public String getWcode() {
        // Only the country part, lowercased, for example "cn"; it is empty when the locale has no
        // country.
        return Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }
}
