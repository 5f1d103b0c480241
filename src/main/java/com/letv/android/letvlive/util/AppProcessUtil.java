/*
 * Reports whether this app's process is in the foreground by finding the running process named
 * after the package and checking its importance.
 */
package com.letv.android.letvlive.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.letv.mobile.core.util.AppContext;

import java.util.List;

public final class AppProcessUtil {

	/**
	 * 判断本应用进程是否在前台
	 */
	public static boolean isAppInForeground() {
		boolean isForeground = false;
		Context context = AppContext.getContext();
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		
		// Only the first process whose name equals the package name is checked; when none matches,
		// the result stays false.
		for (RunningAppProcessInfo info : infos) {
			if (info.processName.equals(context.getPackageName())) {
				isForeground = info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				break;
			}
		}
		return isForeground;
	}
}
