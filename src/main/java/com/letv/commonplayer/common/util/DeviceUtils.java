package com.letv.commonplayer.common.util;

/**
 * Device checks of the player: isSpecialModel marks a device whose sound effects must not be
 * switched. No such model is listed, so every device may switch them.
 */
public final class DeviceUtils {

    public static boolean isSpecialModel() {
        return false;
    }
}
