/*
 * Wraps Toast.makeText; showShortToast shows a short toast of a string resource on the application
 * context from AppContext, so the caller needs no context of its own.
 */
package com.letv.mobile.core.widget;

import android.content.Context;
import android.widget.Toast;

import com.letv.mobile.core.util.AppContext;

/**
 * Toasts of the app.
 */
public final class LetvToast {

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static void showShortToast(int resId) {
        makeText(AppContext.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
