/*
 * Touch handler that hides the keyboard and returns false, so the touched view still receives and
 * handles the event.
 */
package com.letv.android.letvlive.capturescreen;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
    final CaptureShareActivity activity;

    TouchDismissListener(CaptureShareActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
        activity.hideKeyboard();
        return false;
    }
}
