/*
 * Receives raw touch events from an item view; it cannot consume them.
 */
package com.letv.android.letvlive.adapter;

import android.view.MotionEvent;

public interface ItemTouchListener {

    void onTouchEvent(MotionEvent event);
}
