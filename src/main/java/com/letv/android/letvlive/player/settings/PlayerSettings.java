/*
 * Holds player-wide flags and the default stream code as static fields that live only in process
 * memory. getDefaultStreamCode fills the default stream code lazily from the stored play
 * definition. StreamSelector can overwrite it after an exact stream match, and
 * clearDefaultStreamCode resets it so the next read derives it again. The boolean flags change
 * only through their mark methods, except streamSet, which clearStreamSet resets.
 */
package com.letv.android.letvlive.player.settings;

import com.letv.android.letvlive.setting.SettingsStore;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.StringUtils2;

/**
 * 播放器的全局设置，保存在内存里面。
 */
public final class PlayerSettings {

    /**
     * 上一个码流的序号
     */
    private static int lastStreamOrder = -1;

    /**
     * 上一个码流的码率
     */
    private static int lastStreamRate = -1;

    /**
     * 是否已经设置过码流
     */
    private static boolean streamSet = false;

    /**
     * 是否已经首次播放完毕
     */
    private static boolean firstPlayDone = false;

    /**
     * 提示是否已经显示
     */
    private static boolean noticeShown = false;

    /**
     * 缺省的码流
     */
    private static String defaultStreamCode;

    /**
     * StreamSelector.selectStream calls this with the rateType of an exactly matched stream. A
     * null or empty value makes the next getDefaultStreamCode derive the code again.
     */
    public static void setDefaultStreamCode(final String defaultStreamCode) {
        PlayerSettings.defaultStreamCode = defaultStreamCode;
    }

    public static void setNoticeShown(final boolean showed) {
        noticeShown = showed;
    }

    public static boolean isFirstPlayDone() {
        return firstPlayDone;
    }

    public static void markFirstPlayDone() {
        firstPlayDone = true;
    }

    public static boolean isStreamSet() {
        return streamSet;
    }

    public static void markStreamSet() {
        streamSet = true;
    }

    public static boolean isNoticeShown() {
        return noticeShown;
    }

    /**
     * 根据当前的设置，获取缺省的码流。
     */
    public static String getDefaultStreamCode() {
        // Only an empty cache triggers the lookup, and a non-empty value is returned unchanged
        // whether it was derived here or set from outside. For example, definition code 4 yields
        // "flv_720p", and any code outside 1 to 5 falls back to "flv_1000".
        if (StringUtils2.isEmpty(defaultStreamCode)) {
            String strDefaultStreamCode = null;
            switch (SettingsStore.getPlayDefinition().getCode()) {
                case 1:
                    strDefaultStreamCode = "flv_350";
                    break;
                case 2:
                    strDefaultStreamCode = "flv_1000";
                    break;
                case 3:
                    strDefaultStreamCode = "flv_1300";
                    break;
                case 4:
                    strDefaultStreamCode = "flv_720p";
                    break;
                case 5:
                    strDefaultStreamCode = "flv_1080p";
                    break;
                default:
                    strDefaultStreamCode = "flv_1000";
                    break;
            }
            defaultStreamCode = strDefaultStreamCode;
            Logger.log("PlayerSettings", "getDefaultStreamCode sDefaultStreamCode=" + defaultStreamCode);
        }
        return defaultStreamCode;
    }

    /**
     * 清空缺省码流，以便重新获取
     */
    public static void clearDefaultStreamCode() {
        defaultStreamCode = null;
    }

    public static void clearStreamSet() {
        streamSet = false;
    }
}
