/*
 * Static store for the free-flow prompt state, backed by PreferenceUtils with an in-memory
 * MobileNetCacheModel in front. Every public method first calls loadFromPreferences, so the first
 * call of any of them copies all stored values into the model, and later reads come from memory.
 * Each save compares against the cached value and writes the preference only when it changes,
 * which keeps model and store in step.
 */
package com.letv.android.letvlive.netcache;

import com.letv.mobile.core.util.PreferenceUtils;

public final class MobileNetCache {
    private static MobileNetCacheModel cacheModel = null;

    public static void saveAlreadyGetTime(long time) {
        loadFromPreferences();
        // Example: saving the same time twice writes once, while a different time updates the
        // model and the preference together.
        if (cacheModel.getAlreadyGetTime() != time) {
            cacheModel.setAlreadyGetTime(time);
            PreferenceUtils.putLong("already_get_time_key", time);
        }
    }

    public static void saveAlreadyGetChecked(boolean mChecked) {
        loadFromPreferences();
        if (cacheModel.isAlreadyGetChecked() != mChecked) {
            cacheModel.setAlreadyGetChecked(mChecked);
            PreferenceUtils.putBoolean("already_get_checkbox_key",
                    mChecked);
        }
    }

    /**
     * Read by the handler: true keeps the free-flow prompt from showing.
     */
    public static boolean isUnGetChecked() {
        loadFromPreferences();
        return cacheModel.isUnGetChecked();
    }

    public static void saveUnGetTime(long time) {
        loadFromPreferences();
        if (cacheModel.getUnGetTime() != time) {
            cacheModel.setUnGetTime(time);
            PreferenceUtils.putLong("un_get_time_key", time);
        }
    }

    public static void saveUnGetChecked(boolean unChecked) {
        loadFromPreferences();
        if (cacheModel.isUnGetChecked() != unChecked) {
            cacheModel.setUnGetChecked(unChecked);
            PreferenceUtils.putBoolean("un_get_checkbox_key",
                    unChecked);
        }
    }

    public static boolean isAlreadyGetNet() {
        loadFromPreferences();
        return cacheModel.isAlreadyGetNet();
    }

    /**
     * MobileNetCallback writes true for statuses 1 and 4 and false for status 7.
     */
    public static void saveAlreadyGetNet(boolean go) {
        loadFromPreferences();
        if (cacheModel.isAlreadyGetNet() != go) {
            cacheModel.setAlreadyGetNet(go);
            PreferenceUtils.putBoolean("is_already_get_net", go);
        }
    }

    public static boolean isShowDialog() {
        loadFromPreferences();
        return cacheModel.isShowDialog();
    }

    /**
     * Set true when the have-flow dialog is built; handleMobileNetType skips that dialog while it
     * is true.
     */
    public static void saveShowDialog(boolean go) {
        loadFromPreferences();
        if (cacheModel.isShowDialog() != go) {
            cacheModel.setShowDialog(go);
            PreferenceUtils.putBoolean("is_show_dialog", go);
        }
    }

    public static boolean isShowNoNetDialog() {
        loadFromPreferences();
        return cacheModel.isShowNoNetDialog();
    }

    /**
     * Defaults to 0 when never saved, so the handler's one-day check passes.
     */
    public static long getUnGetTime() {
        loadFromPreferences();
        return cacheModel.getUnGetTime();
    }

    public static void saveShowNoNetDialog(boolean go) {
        loadFromPreferences();
        if (cacheModel.isShowNoNetDialog() != go) {
            cacheModel.setShowNoNetDialog(go);
            PreferenceUtils.putBoolean("is_show_NoNet_dialog", go);
        }
    }

    /**
     * Loads only once: after the model exists it is never reloaded, so only saves through this
     * class change what it returns. Keys that were never stored read as false or 0.
     */
    private static void loadFromPreferences() {
        if (cacheModel == null) {

            if (cacheModel == null) {
                cacheModel = new MobileNetCacheModel();
            }

            // 会员流量免单开关，默认不允许
            boolean isMemberGetChecked = PreferenceUtils.getBoolean("member_get_checkbox_key", false);
            cacheModel.setMemberGetChecked(isMemberGetChecked);

            // 会员免单时间，默认为0
            long memberGetTime = PreferenceUtils.getLong("member_get_time_key", 0L);
            cacheModel.setMemberGetTime(memberGetTime);

            boolean isalreadyGetChecked = PreferenceUtils.getBoolean("already_get_checkbox_key", false);
            cacheModel.setAlreadyGetChecked(isalreadyGetChecked);

            boolean isUnGetChecked = PreferenceUtils.getBoolean("un_get_checkbox_key", false);
            cacheModel.setUnGetChecked(isUnGetChecked);

            long alreadyGetTime = PreferenceUtils.getLong("already_get_time_key", 0L);
            cacheModel.setAlreadyGetTime(alreadyGetTime);

            long unGetTime = PreferenceUtils.getLong("un_get_time_key", 0L);
            cacheModel.setUnGetTime(unGetTime);

            boolean isGetNet = PreferenceUtils.getBoolean("is_already_get_net", false);
            cacheModel.setAlreadyGetNet(isGetNet);

            boolean isShowDialog = PreferenceUtils.getBoolean("is_show_dialog", false);
            cacheModel.setShowDialog(isShowDialog);

            boolean isShowNoNetDialog = PreferenceUtils.getBoolean("is_show_NoNet_dialog", false);
            cacheModel.setShowNoNetDialog(isShowNoNetDialog);
        }
    }
}
