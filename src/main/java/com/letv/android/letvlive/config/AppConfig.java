/*
 * Loads app-wide settings once from the AppConfig.json asset and serves them through static
 * getters. The first getter call creates the single instance under a lock, and its constructor
 * reads and parses the asset. Every later call returns the same values without further I/O. Fields
 * start from hard-coded defaults that the file overwrites; a missing or blank file, or a JSON
 * error, leaves some or all defaults in place. After parsing, a system setting can switch IP
 * looping off but never on.
 */
package com.letv.android.letvlive.config;

import android.content.res.AssetManager;
import android.provider.Settings;

import com.letv.android.letvlive.LiveApplication;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.IoUtils;
import com.letv.mobile.core.util.MiscUtils;
import com.letv.mobile.core.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppConfig
 */
public final class AppConfig {
    //region Members
    private static AppConfig instance;

    /**
     * Defaults used when the asset is missing or blank, or when parsing fails before reaching
     * these keys.
     */
    private String appName = "letv";
    private String bsChannel = "_";
    private String terminalBrand = "letv";
    private String terminalApplication = "letv_leading_app";
    private String client = "android";
    /**
     * Domains and IP lists have no default and stay null, and the booleans stay false, unless the
     * file supplies them.
     */
    private String dynamicDomain;
    private String staticDomain;
    private String reportDomain;
    private String dynamicLoopingIps;
    private String staticLoopingIps;
    private boolean needIpLooping;
    private boolean httpDebug;
    private boolean needHttpCache;

    private final String emptyValue = "";
    private final String emptyValueAlt = "";

    //endregion
    //region Statics

    private static synchronized AppConfig getInstance() {
        // Synchronized lazy creation means concurrent first callers share one instance, so the
        // asset is read only once per process.
        if (null == instance) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Get channelKey
     */
    public static String getChannelKey() {
        return StringUtils2.normalize(getInstance().bsChannel);
    }

    /**
     * Get TerminalBrand
     */
    public static String getTerminalBrand() {
        return getInstance().terminalBrand;
    }

    /**
     * Get TerminalApplication
     */
    public static String getTerminalApplication() {
        return getInstance().terminalApplication;
    }

    /**
     * Get AppName
     */
    public static String getAppName() {
        return getInstance().appName;
    }

    /**
     * Get NeedIpLooping
     */
    public static boolean isNeedIpLooping() {
        return getInstance().needIpLooping;
    }

    /**
     * Get DynamicDomain
     */
    public static String getDynamicDomain() {
        return getInstance().dynamicDomain;
    }

    /**
     * Get StaticDomain
     */
    public static String getStaticDomain() {
        return getInstance().staticDomain;
    }

    /**
     * Get ReportDomain
     */
    public static String getReportDomain() {
        return getInstance().reportDomain;
    }

    /**
     * Get DynamicLoopingIps
     */
    public static String[] getDynamicLoopingIps() {
        // Each call splits the stored string again, e.g. "a;b;c" gives three entries. String.split
        // drops trailing empties, so "a;b;" gives two. The array then goes through
        // MiscUtils.shuffle before being returned.
        return MiscUtils.shuffle(getInstance().dynamicLoopingIps.split(";"));
    }

    /**
     * Get StaticLoopingIps
     */
    public static String[] getStaticLoopingIps() {
        return MiscUtils.shuffle(getInstance().staticLoopingIps.split(";"));
    }

    /**
     * is HttpDebug
     */
    public static boolean isHttpDebug() {
        return getInstance().httpDebug;
    }

    /**
     * is NeedHttpCache
     */
    public static boolean isNeedHttpCache() {
        return getInstance().needHttpCache;
    }

    /**
     * Get EmptyValue
     */
    public static String getEmptyValue() {
        return getInstance().emptyValue;
    }

    /**
     * Get EmptyValue alternative
     */
    public static String getEmptyValueAlt() {
        return getInstance().emptyValueAlt;
    }

    //endregion
    //region Inner Members

    private AppConfig() {
        loadConfig();
    }

    private void loadConfig() {
        InputStream inputStream = null;
        final String configFilename = "AppConfig.json";
        final AssetManager assetManager = LiveApplication.getInstance().getAssets();
        String fileContent = null;
        ByteArrayOutputStream bos = null;

        // Read json content from asset file
        try {
            inputStream = assetManager.open(configFilename);
            int i;
            bos = new ByteArrayOutputStream();
            while ((i = inputStream.read()) != -1) {
                bos.write(i);
            }
            // toString decodes the bytes with the platform default charset.
            fileContent = bos.toString();
            bos.close();
            inputStream.close();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after both success and IOException, so the streams are closed even when reading
            // fails part way; on failure fileContent stays null.
            IoUtils.closeQuietly(bos);
            IoUtils.closeQuietly(inputStream);
        }

        try {
            // When isBlank rejects the content, parsing and the system setting check are both
            // skipped and the defaults stand.
            if (!MiscUtils.isBlank(fileContent)) {
                JSONObject json = new JSONObject(fileContent);
                // getString and getBoolean throw JSONException for a missing key, so values
                // assigned before the failing key are kept. E.g. if staticDomain is absent,
                // bsChannel through dynamicDomain come from the file and everything after keeps
                // its default.
                bsChannel = json.getString("bsChannel");
                terminalBrand = json.getString("terminalBrand");
                appName = json.getString("appName");
                terminalApplication = json.getString("terminalApplication");
                client = json.getString("client");
                dynamicDomain = json.getString("dynamicDomain");
                staticDomain = json.getString("staticDomain");
                reportDomain = json.getString("reportDomain");
                dynamicLoopingIps = json.getString("dynamicLoopingIps");
                staticLoopingIps = json.getString("staticLoopingIps");
                needIpLooping = json.getBoolean("isNeedIpLooping");
                httpDebug = json.getBoolean("isHttpDebug");
                needHttpCache = json.getBoolean("isNeedHttpCache");

                // IP loop switch from the system settings
                String key = "com_letv_android_client_ip_loop";
                // Reads an integer system setting and treats an absent key as 1 (on); any value
                // other than 1 counts as off.
                boolean isIpLoopOn = Settings.System.getInt(AppContext.getContext().getContentResolver(), key, 1) == 1;
                Logger.debug("AppConfig", "mIsNeedIpLooping = " + needIpLooping + ", isIpLoopOn = " + isIpLoopOn);
                // The setting can only veto: needIpLooping becomes false when the file enables it
                // and the setting is off, and it stays false if the file already disabled it.
                if (!isIpLoopOn && needIpLooping) {
                    // if iploop is turned off, and needIpLoop is on, then turn off
                    needIpLooping = false;
                    Logger.debug("AppConfig", "mIsNeedIpLooping is changed to false");
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
    //endregion
}
