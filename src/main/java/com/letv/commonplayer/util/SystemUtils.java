/*
 * Finds this app's process in the running-process list by package name and reports whether its
 * importance is foreground; every other outcome gives false.
 */
package com.letv.commonplayer.util;

import android.app.ActivityManager;
import android.content.Context;

import com.letv.mobile.core.util.AppContext;

import java.util.List;

/**
 * Process state: whether this app's process is the foreground one.
 */
public final class SystemUtils {

    public static boolean isAppInForeground() {
        Context context = AppContext.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a missing process list ends in false.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The first process whose name equals the package name decides the result, even if
                // a later entry would differ.
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
