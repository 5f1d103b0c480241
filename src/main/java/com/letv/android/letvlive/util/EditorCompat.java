/*
 * Saves SharedPreferences edits with apply when the platform's Editor has that method, and with
 * commit when it does not. The method is looked up once by reflection when the class loads.
 */
package com.letv.android.letvlive.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 兼容工具类   用于兼容非GB版本中例如2.x版本SharedPreferences中的apply造成的java.lang.NoSuchMethodError: Landroid/content/SharedPreferences$Editor;->apply
 */
final class EditorCompat {

    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            Class cls = SharedPreferences.Editor.class;
            return cls.getMethod("apply");
        } catch (NoSuchMethodException unused) {
        }
        return null;
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        try {
            // If apply was not found or the reflective call throws one of the caught exceptions,
            // control falls through to commit, so the edit is still written.
            if (applyMethod != null) {
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        editor.commit();
    }
}
