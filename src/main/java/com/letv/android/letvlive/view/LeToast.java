/*
 * Shows one top-sliding toast message at a time through LeTopSlideToastHelper. makeText cancels
 * the current toast and stores a new one in the static instance. showToast then builds the helper
 * lazily and shows it. cancel and the onDismiss callback clear the static only while it still
 * points at this toast.
 */
package com.letv.android.letvlive.view;

import android.content.Context;
import android.widget.Toast;

import com.letv.android.letvlive.R;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.shared.widget.LeTopSlideToastCallback;
import com.letv.shared.widget.LeTopSlideToastHelper;

public final class LeToast implements LeTopSlideToastCallback {
    /**
     * The toast most recently made. It is replaced by each makeText and set to null when that
     * toast is cancelled or dismissed.
     */
    private static LeToast instance;

    private final Context context;
    private int duration;
    private CharSequence message;
    private LeTopSlideToastHelper toastHelper;

    private LeToast(final Context context) {
        this.context = context;
    }

    public static LeToast getInstance() {
        return instance;
    }

    public static LeToast makeText(final Context context, final int resId) {
        return makeText(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    private static LeToast makeText(final Context context, final CharSequence message, final int duration) {
        // Cancels the previous toast first, so at most one stays on screen.
        if (instance != null) {
            instance.cancel();
        }
        instance = new LeToast(context);
        instance.message = message;
        instance.duration = duration;
        return instance;
    }

    public static void show(final int resId) {
        show(AppContext.getContext().getString(resId));
    }

    public static void show(final String text) {
        makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).showToast();
    }

    public static void showLong(final int resId) {
        showLong(AppContext.getContext().getString(resId));
    }

    public static void showLong(final String text) {
        makeText(AppContext.getContext(), text, Toast.LENGTH_LONG).showToast();
    }

    public final void showToast() {
        // An empty message shows nothing.
        if (StringUtils2.isEmpty(message.toString())) {
            return;
        }
        // The helper is built once per toast, so calling showToast again reuses the same helper.
        if (toastHelper == null) {
            // Maps the Toast duration constant to milliseconds: LENGTH_SHORT gives 2000,
            // LENGTH_LONG gives 3500, and any other value keeps 2000.
            int d = 2000;
            if (duration == Toast.LENGTH_SHORT) {
                d = 2000;
            } else if (duration == Toast.LENGTH_LONG) {
                d = 3500;
            }
            toastHelper = LeTopSlideToastHelper.getToastHelper(context, d, message.toString(), null, null, null, this);
            // Turns the dp_45 pixel size, less 1, back into dp. For example, 135 px at density 3
            // gives (135-1)/3 = 44.67, which is truncated to 44.
            toastHelper.setToastHeight((int) ((context.getResources().getDimensionPixelSize(R.dimen.dp_45) - 1) / context.getResources().getDisplayMetrics().density));
        }
        toastHelper.show();
    }

    public final void cancel() {
        if (toastHelper != null) {
            toastHelper.removeView();
        }
        // A stale toast cancelled after a newer one was made leaves the newer instance in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public final void onDismiss() {
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public final void onShow() {
    }
}
