package com.letv.mobile.core.util;

import java.util.Locale;

final class DeviceIdUtils {

    /**
     * A device id made from a MAC address: its hex digits, upper case, without separators.
     */
    static String toDeviceId(String mac) {
        return mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.US);
    }
}
