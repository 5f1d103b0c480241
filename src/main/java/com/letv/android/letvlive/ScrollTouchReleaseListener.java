/*
 * Counterpart of the channel-list touch listener. It tags the channel list false and stops its
 * scroll, then tags the category list true. Returning false lets the view still handle the touch.
 */
package com.letv.android.letvlive;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchReleaseListener implements View.OnTouchListener {
    final LiveActivity activity;

    ScrollTouchReleaseListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.channelRecycler.setTag(Boolean.valueOf(false));
        this.activity.channelRecycler.stopScroll();
        this.activity.categoryRecycler.setTag(Boolean.valueOf(true));
        return false;
    }
}
