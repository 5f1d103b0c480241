package com.letv.android.letvlive.subscribe.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event so the views underneath never receive it.
 */
@SuppressLint("ClickableViewAccessibility")
final class SubscribeTouchBlocker implements View.OnTouchListener {

    /**
     * The activity is kept as a field, but onTouch never reads it.
     */
    SubscribeTouchBlocker(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true for every action, including DOWN, keeps the whole gesture from reaching
        // any view underneath.
        return true;
    }

    private final SubscribeActivity activity;
}
