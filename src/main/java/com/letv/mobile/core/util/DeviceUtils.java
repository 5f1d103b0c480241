/*
 * Static helpers that read device and app facts from Android system services, build properties and
 * PackageManager. getDeviceSignature joins a normalized model name with a customization label.
 * getDeviceKey and getDeviceIdParam both prefer the IMEI and fall back to the wifi MAC.
 * getPhoneBindKey queries a system binder service. The IMEI and MAC helpers go through AppContext,
 * which must be initialized first, and missing values come back as empty strings, except from
 * getPhoneBindKey.
 */
package com.letv.mobile.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;

import com.letv.phonebind.PhoneBindStub;
import com.letv.mobile.core.log.Logger;

/**
 * The app's version and the device's facts.
 */
public final class DeviceUtils {
    private static Logger log = new Logger("DeviceUtils");

    /**
     * Builds "<model>_<label>", e.g. X600 becomes its display name with spaces turned to
     * underscores, then "_default" when the customize property is empty and the model ends in 0.
     */
    public static String getDeviceSignature() {
        StringBuilder sb = new StringBuilder();

        String model = Build.MODEL;
        // Only three-digit X models, optionally ending in "+", are renamed, based on their second
        // character; other digits keep the raw model.
        if (model.matches("^[Xx][0-9]{3}$") ||
                model.matches("^[Xx][0-9]{3}[+]$")) {
            if (model.charAt(1) == '6') {
                model = "Le 1";
            } else if (model.charAt(1) == '8') {
                model = "Le 1 Pro";
            } else if (model.charAt(1) == '9') {
                model = "Le Max";
            }
        }
        // An empty model falls back to the first display name.
        sb.append((StringUtils2.isEmpty(model) ? "Le 1"
                : model).replace(" ", "_"))
          .append("_");

                String customize = DeviceUtils
                        .getSystemProperty("ro.product.customize");
                // The build property wins; only when it is null or empty is a label derived from
                // the raw model.
                if (null == customize || "".equals(customize)) {
                    customize = "";
                    String model2 = Build.MODEL;
                    if (StringUtils2.isEmpty(model2)) {
                        customize = "default";
                    } else {
                        if (model2.matches("^[Xx][0-9]{3}$")) {
                            // The last digit picks the label: 0, 6 and 8 are mapped, and any other
                            // digit leaves it empty.
                            if (model2.endsWith("0")) {
                                customize = "default";
                            } else if (model2.endsWith("6")) {
                                customize = "china-telecom";
                            } else if (model2.endsWith("8")) {
                                customize = "china-mobile";
                            }
                        } else if (model2.matches("^[Xx][0-9]{3}[+]$")) {
                            if (model2.endsWith("+")) {
                                customize = "whole-netcom";
                            }
                        } else if (model2.startsWith("Le")) {
                            if (model2.endsWith("Max") || model2.endsWith("Pro")) {
                                customize = "oversea";
                            }
                        }
                    }
                }
                // An empty label, e.g. from model X601, is written as "default".
                sb.append(StringUtils2.isEmpty(customize) ? "default"
                        : customize);
        return sb.toString();
    }

    /**
     * Falls back to an id derived from the MAC by DeviceIdUtils, and returns "" when neither the
     * IMEI nor the MAC exists.
     */
    public static String getDeviceKey() {
        String deviceId = getImei();
        if (StringUtils2.isEmpty(deviceId)) {
            String macId = DeviceUtils.getMacAddress();
            if (StringUtils2.isEmpty(macId)) {
                deviceId = "";
            } else {
                deviceId = DeviceIdUtils.toDeviceId(macId);
            }
        }
        return deviceId;
    }

    /**
     * Produces a query fragment such as "&devid=imei123", "&devid=mac<address>", or just "&devid="
     * when neither is known.
     */
    public static String getDeviceIdParam() {
        String deviceId = getImei();
        StringBuilder sb = new StringBuilder();
        sb.append("&devid=");
        if (!StringUtils2.isEmpty(deviceId)) {
            sb.append("imei").append(deviceId);
            deviceId = sb.toString();
        } else {
            String macId = DeviceUtils.getMacAddress();
            if (StringUtils2.isEmpty(macId)) {
                deviceId = sb.toString();
            } else {
                sb.append("mac").append(macId);
                deviceId = sb.toString();
            }
        }
        return deviceId;
    }

    /**
     * Returns null when the binder service is absent or the query throws; failures are only
     * logged.
     */
    public static String getPhoneBindKey() {
        String bindKey = null;
        IBinder binder = ServiceManager.getService("leuiphonebind");
        if (binder == null) {
            log.info("leuiphonebind binder is null");
        } else {
            try {
                bindKey = PhoneBindStub.asInterface(binder).queryBindState(
                        "leui_phone_bind_key");
                log.info("bindKey is[" + bindKey + "]");
            } catch (Exception e) {
                log.error("getPhoneBind error: "
                        + e.getMessage());
                e.printStackTrace();
            }
        }

        return bindKey;
    }

    /**
     * The pid of this app's process with the given name, or -1 when none runs.
     */
    public static int getProcessId(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.processName.equals(processName)) {
                    return info.pid;
                }
            }
        }
        return -1;
    }

    /**
     * The null check never takes effect in practice, because getContext throws instead of
     * returning null; the result is otherwise the IMEI or "".
     */
    private static String getImei() {
        String balance = "";
        if (AppContext.getContext() == null) {
            balance = "";
        } else {
            TelephonyManager manager = (TelephonyManager) AppContext.getContext()
                    .getSystemService("phone");
            balance = manager.getDeviceId();
            if (balance == null || balance.length() <= 0) {
                balance = "";
            }
        }
        return balance;
    }

    /**
     * Returns null when the package is not found; the version getters turn that into "" or 0.
     */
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
        // Throws through AppContext.getContext when no context is stored; a null manager,
        // connection info or MAC each yield "".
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
