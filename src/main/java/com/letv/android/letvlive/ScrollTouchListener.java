/*
 * Touch listener that tags the channel list true, stops the category list's scroll and tags that
 * list false. Returning false leaves the touch to the view's own handling.
 */
package com.letv.android.letvlive;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
    final LiveActivity activity;

    ScrollTouchListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.channelRecycler.setTag(Boolean.valueOf(true));
        this.activity.categoryRecycler.stopScroll();
        this.activity.categoryRecycler.setTag(Boolean.valueOf(false));
        return false;
    }
}
