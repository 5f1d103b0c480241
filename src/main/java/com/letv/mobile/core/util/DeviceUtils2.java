package com.letv.mobile.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemProperties;

/**
 * The app's version and the device's facts.
 */
public final class DeviceUtils2 {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The app's version name, or "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The app's version code, or 0 when it can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Brand, model and Android release, e.g. "letv X600;Android 5.0".
     */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE;
    }

    /**
     * The wifi MAC address, or "" when there is none.
     */
    public static String getMacAddress() {
        WifiManager manager = (WifiManager) AppContext.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * A system property, or "" when it is not set.
     */
    public static String getSystemProperty(String key) {
        return SystemProperties.get(key, "");
    }
}
