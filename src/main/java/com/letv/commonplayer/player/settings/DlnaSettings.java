/*
 * Keeps DLNA playback settings in static fields shared across the process. These are a bitrate
 * code, a brightness value, a first-use flag read from Prefs when the class loads, and a flag for
 * whether the DLNA tip was shown. getCodeRate picks a default bitrate from the network type the
 * first time it finds codeRate empty and keeps it. setCodeRate overrides that choice. Only
 * brightness is written back to Prefs.
 */
package com.letv.commonplayer.player.settings;

import com.letv.mobile.core.util.NetworkUtils;
import com.letv.commonplayer.util.Prefs;
import com.letv.mobile.core.util.StringUtils2;

/**
 * DLNA 设置
 */
public final class DlnaSettings {

    /** 码率 */
    private static String codeRate;

    /** 亮度 */
    private static int brightness = -1;

    /** 是否第一次使用DLNA */
    private static boolean firstDlna = Prefs.getBoolean("player_settings", "first_dlna");

    /** 是否展示了DLNA消息提示 */
    private static boolean dlnaShown = false;

    public static void setBrightness(int value) {
        // Accepts 1 to 254 only; 0, 255 and out-of-range values leave the stored brightness
        // unchanged.
        if (value > 0 && value < 255) {
            brightness = value;
            Prefs.putInt("player_settings", "custom_brightness", brightness);
        }
    }

    /**
     * 设置码率（码率代码）
     */
    public static void setCodeRate(String rate) {
        codeRate = rate;
    }

    /**
     * 是否展示了DLNA消息提示
     * @return Return {@code true} if has showed the DLNA tip, {@code false} otherwise
     */
    public static boolean isDlnaShown() {
        return dlnaShown;
    }

    /**
     * 标记为展示DLNA消息提示
     */
    public static void markDlnaShown() {
        // Held only in memory, so the flag is false again after the process restarts.
        dlnaShown = true;
    }

    /**
     * 获取播放码率，未设置时按网络类型选择默认码率并保存
     */
    public static String getCodeRate() {
        // A stored rate, whether set or chosen earlier, is returned as is; only null or empty
        // triggers the default choice.
        if (StringUtils2.isEmpty(codeRate)) {
            // Network types 0, 2, 3, 4 and 5 get "350". The non-short-circuit | evaluates all five
            // getNetworkType calls.
            if (NetworkUtils.getNetworkType() == 2
                    | NetworkUtils.getNetworkType() == 3
                    | NetworkUtils.getNetworkType() == 4
                    | NetworkUtils.getNetworkType() == 5
                    | NetworkUtils.getNetworkType() == 0) {
                codeRate = "350";
            } else if (NetworkUtils.getNetworkType() == 1) {
                codeRate = "1300";
            }
        }
        return codeRate;
    }

}
