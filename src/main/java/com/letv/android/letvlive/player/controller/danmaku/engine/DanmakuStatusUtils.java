/*
 * Stores whether danmaku display is switched on as a boolean preference under isOpenFlagKey.
 * Reading returns true when nothing has been saved yet, so danmaku starts switched on.
 */
package com.letv.android.letvlive.player.controller.danmaku.engine;

import com.letv.mobile.core.util.PreferenceUtils;

/**
 * 记录弹幕状态Utils
 *
 */
public final class DanmakuStatusUtils {

    public static String firstUseFlagKey = "first_use_danmaku_flag";

    public static String isOpenFlagKey = "is_open_danmaku_flag";

    public static String tag = "DanmakuStatusUtils";

    /**
     * 设置当前弹幕状态
     */
    public static void setDanmakuOpen(boolean isOpen) {
        PreferenceUtils.putBoolean(isOpenFlagKey, isOpen);
    }

    /**
     * 获取当前弹幕状态
     */
    public static boolean isDanmakuOpen() {
		return PreferenceUtils.getBoolean(isOpenFlagKey, true);
    }
}
