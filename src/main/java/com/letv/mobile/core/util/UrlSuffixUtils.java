package com.letv.mobile.core.util;

public final class UrlSuffixUtils {

    /**
     * The query parameters every stream URL ends with: the app's version and the device id.
     */
    public static String getSuffix() {
        return "&app_ver=" + DeviceUtils.getVersionName(AppContext.getContext())
                + DeviceUtils.getDeviceIdParam();
    }
}
