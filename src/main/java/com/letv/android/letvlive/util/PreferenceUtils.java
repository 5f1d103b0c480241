/*
 * Stores and reads single values in a named SharedPreferences file opened in multi-process mode.
 * The typed put or get is chosen from the runtime type of the value, or of the default.
 */
package com.letv.android.letvlive.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference工具
 */
public final class PreferenceUtils {

	public static void putPreference(Context context, String shareName, String key,
			Object value) {

		// A null value writes nothing, so the key keeps its previous value.
		if (value != null) {
			SharedPreferences preferences = context.getSharedPreferences(
					shareName, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = preferences.edit();
			if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else {
				// Any other type is stored as its toString text, which getPreference can only read
				// back with a String default.
				editor.putString(key, value.toString());
			}
			// Applies the edit, or commits it where apply is unavailable.
			EditorCompat.applyEditor(editor);
		}
	}

	public static Object getPreference(Context context, String shareName,
			String key, Object defaultObject) {

		SharedPreferences preferences = context.getSharedPreferences(shareName,
				Context.MODE_MULTI_PROCESS);
		// The default decides which typed getter runs: an Integer 0 calls getInt. A null default,
		// or one of an unhandled type, returns null without reading.
		if (defaultObject instanceof String) {
			return preferences.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return preferences.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return preferences.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return preferences.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return preferences.getLong(key, (Long) defaultObject);
		}

		return null;
	}
	
}
