/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches itself.
 */
package com.letv.android.letvlive.secondcategory;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The lint check is suppressed because onTouch consumes events without ever calling performClick.
 */
@SuppressLint({"ClickableViewAccessibility"})
/**
 * block触摸手势
 */

final class TouchBlockListener implements View.OnTouchListener {

    final SecondCategoryActivity activity;

    private TouchBlockListener(SecondCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    TouchBlockListener(SecondCategoryActivity activity, byte ignored) {
        this(activity);
    }
}
