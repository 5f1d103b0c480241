/*
 * Keeps a counter for the launcher badge on LiveActivity and passes it to the NotificationManager
 * through a method looked up by reflection; when that method is missing, the call fails quietly
 * and returns false.
 */
package com.letv.android.letvlive.push;

import android.app.NotificationManager;
import android.content.Context;

import com.letv.android.letvlive.LiveActivity;
import com.letv.mobile.core.util.AppContext;

import java.lang.reflect.Method;

public final class LiveNotificationBadge {
	/**
	 * Starts at -1, so the first advanceSubscript sends 0 and the second sends 1; resetSubscript
	 * sets it back to 0.
	 */
	private static int subscriptIndex = -1;
	
	public static void advanceSubscript() {
		NotificationManager nm = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		subscriptIndex++;
		setSubscript(nm, LiveActivity.class, subscriptIndex);
	}
	
	/**
	 * 利用反射设置 ActivityName 的角标数值
	 */
	private static boolean setSubscript(NotificationManager notifactionManager, Class<?> activityName,
			int value) {
		try {
			Class<?> innerClass = notifactionManager.getClass();
			Method method = innerClass.getMethod("setNotificationSubscript",
					new Class[] { Class.class, Integer.class });
			Object result = method.invoke(notifactionManager, new Object[] {
					activityName, value });
			// Only a Boolean result counts; any other return value, or any exception, gives false.
			if ((result != null) && (result instanceof Boolean)) {
				boolean res = (Boolean) result;
				return res;
			}
			return false;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
		}
		return false;
	}
	
	public static void resetSubscript() {
		// Skips the reflective call when the counter is already 0.
		if(subscriptIndex != 0) {
			subscriptIndex = 0;
			NotificationManager nm = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
			setSubscript(nm, LiveActivity.class, subscriptIndex);
		}
	}
}
