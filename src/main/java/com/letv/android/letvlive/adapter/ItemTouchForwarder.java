/*
 * Passes every touch on an item view to an optional ItemTouchListener. It always returns false, so
 * the touch is never consumed here and the view's own click and long-click handling still run.
 */
package com.letv.android.letvlive.adapter;

import android.view.MotionEvent;
import android.view.View;

final class ItemTouchForwarder implements View.OnTouchListener {
    final BaseItemViewHolder holder;
    final ItemTouchListener touchListener;

    ItemTouchForwarder(BaseItemViewHolder holder, ItemTouchListener touchListener) {
        this.holder = holder;
        this.touchListener = touchListener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        return false;
    }
}
