/*
 * Static registry of live activities and of the one in the foreground. BaseActivity pushes on
 * create, removes on destroy, sets the foreground on resume and clears it on pause. All state is
 * static, so the singleton instance only gives callers a handle.
 */
package com.letv.mobile.core.activity;

import android.app.Activity;
import android.content.Intent;

import com.letv.mobile.core.util.MiscUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity的栈
 * 
 */
final class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private static Activity foregroundActivity = null;
    private static final List<Activity> activities = new LinkedList<Activity>();

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public static void onActivityPaused(Activity activity) {
        foregroundActivity = null;
        // When MiscUtils.isAppOnTop reports false, it sends a broadcast whose action is the
        // package name plus a fixed suffix.
        if (activity != null && !MiscUtils.isAppOnTop(activity)) {
            activity.sendBroadcast(new Intent(activity.getPackageName()
                    + "aplication_in_background_flag"));
        }
    }

    /**
     * @return 获得最上层的Activity
     */
    public static Activity getForegroundActivity() {
        return foregroundActivity;
    }

    /**
     * 把新创建的Activity推入Activity管理栈中
     * 
     * @param activity
     *            推入的的Activity
     */
    public static void pushActivity(Activity activity) {
        assert activity != null;
        activities.add(activity);
    }

    /**
     * 销毁所有的Activity，退出整个应用程序
     */
    public static void finishAllActivities() {
        // Walks from the newest entry back, so the most recently pushed activities finish first;
        // entries are not removed here, since BaseActivity removes each one in onDestroy.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getParent() != null) {
                activity.getParent().finish();
            }

            activity.finish();
        }
    }

    /**
     * 设置前台显示的Activity
     * 
     * @param activity
     *            要显示为前台的Activity
     */
    public static void setForegroundActivity(Activity activity) {
        assert activity != null;

        foregroundActivity = activity;
    }

    /**
     * 从Activity的栈中移除指定的Activity
     * 
     * @param activity
     *            要移除的Activity
     */
    public static void removeActivity(Activity activity) {
        assert activity != null;

        activities.remove(activity);
    }
}
