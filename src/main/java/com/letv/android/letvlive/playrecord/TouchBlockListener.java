/*
 * Installed on PlayRecordActivity's dataLayout. onTouch returns true for every view and event, so
 * the layout swallows taps and drags while visible.
 */
package com.letv.android.letvlive.playrecord;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 防止点击穿透。
 * 原理：返回true。
 */
@SuppressLint("ClickableViewAccessibility")
final class TouchBlockListener implements View.OnTouchListener {
    TouchBlockListener(final PlayRecordActivity activity) {
        this.activity = activity;
    }

    private final PlayRecordActivity activity;

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
