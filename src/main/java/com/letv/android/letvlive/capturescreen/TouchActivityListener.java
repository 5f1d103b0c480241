/*
 * Touch handler that starts text input. It records the touch time for LayoutReadyListener's 500 ms
 * guard, shows the cursor, stops any running animation and opens the input panel.
 */
package com.letv.android.letvlive.capturescreen;

import android.view.MotionEvent;
import android.view.View;

final class TouchActivityListener implements View.OnTouchListener {
    final CaptureShareActivity activity;

    TouchActivityListener(CaptureShareActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
        activity.lastTime = System.currentTimeMillis();
        activity.shareEditText.setCursorVisible(true);
        activity.stopAnimation();
        activity.showInputPanel();
        // Returning false leaves the event to the view's normal handling.
        return false;
    }
}
