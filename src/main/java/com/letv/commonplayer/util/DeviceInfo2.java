package com.letv.commonplayer.util;

import android.os.Build;
import android.provider.Settings;

import com.letv.mobile.core.util.AppContext;

/**
 * Device identity for the player's request parameters.
 */
public final class DeviceInfo2 {

    /**
     * The platform no longer hands an IMEI to apps: the device's ANDROID_ID stands for it.
     */
    public static String getImei() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDevice() {
        return Build.MODEL;
    }
}
