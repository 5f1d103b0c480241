/*
 * Lazily creates a single PreferencesManager instance, keeping the given context and the
 * preferences name in static fields. Only the first createInstance call stores its context; later
 * calls change nothing.
 */
package com.letv.push.util;

import android.content.Context;

import com.letv.push.log.PushLogger;

/**
 * SharedPreferences管理器
 */
public final class PreferencesManager {
	private static final PushLogger logger = new PushLogger("SharedPreferencesManager");

	private static Context context = null;
	private static PreferencesManager instance = null;
	private static String preferencesName = "pushsdk_preferences";

	private PreferencesManager(Context context) {
		this(context, preferencesName);
	}

	/**
	 * PreferencesManager构造体
	 */
	private PreferencesManager(Context context, String name) {
		PreferencesManager.context = context;
		// The name is static, so the two-argument constructor replaces it for the whole class.
		preferencesName = name;
	}

	/**
	 * 创建SharedPreferences管理类实例
	 */
	public static void createInstance(Context context) {
		if (instance == null) {
			instance = new PreferencesManager(context);
			logger.debug("createInstance()");
		}
	}

}
