/*
 * Builds a centred TextView and shows it as a full-width toast at the top of the screen. The view
 * holds the message, an optional action text and an optional icon on its left. show posts this
 * Runnable on the main looper to fire after duration ms. run then cancels the toast and calls
 * onDismiss. removeView cancels the toast and the pending run but does not call the callback.
 * Instances come only from getToastHelper.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast at the top of the screen with a message, an optional icon and an optional action; it
 * goes after its duration in ms, or at removeView.
 */
public class LeTopSlideToastHelper implements Runnable {
    private final Context context;
    private final int duration;
    private final TextView view;
    private final LeTopSlideToastCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    private LeTopSlideToastHelper(Context context, int duration, String message, Drawable icon,
            String actionText, View.OnClickListener actionListener, LeTopSlideToastCallback callback) {
        this.context = context;
        this.duration = duration;
        this.callback = callback;
        view = new TextView(context);
        // With no action text only the message is shown; otherwise the action follows the message
        // after two spaces.
        view.setText(actionText == null ? message : message + "  " + actionText);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xEE323232);
        view.setTextColor(0xFFFFFFFF);
        // The listener is on the whole text view, so a tap anywhere on the toast triggers the
        // action.
        view.setOnClickListener(actionListener);
    }

    public static LeTopSlideToastHelper getToastHelper(Context context, int duration, String message,
            Drawable icon, String actionText, View.OnClickListener actionListener,
            LeTopSlideToastCallback callback) {
        return new LeTopSlideToastHelper(context, duration, message, icon, actionText, actionListener,
                callback);
    }

    /**
     * The height in dp.
     */
    public void setToastHeight(int height) {
        // Converts dp to pixels: 48 at density 2.0 gives 96.
        view.setHeight((int) (height * context.getResources().getDisplayMetrics().density));
    }

    public void show() {
        // Showing again first drops the earlier toast and its pending dismissal, so only one timer
        // is ever pending.
        removeView();
        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        // Toast only has a short and a long length; 3000 picks LENGTH_LONG, and the run posted
        // below cancels the toast at 3000 ms if it is still up.
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        handler.postDelayed(this, duration);
        if (callback != null) {
            callback.onShow();
        }
    }

    public void removeView() {
        handler.removeCallbacks(this);
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    @Override
    public void run() {
        removeView();
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
