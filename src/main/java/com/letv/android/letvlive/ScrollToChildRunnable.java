/*
 * Runnable that smoothly scrolls the category list by the height of the channel list's first
 * child. Before scrolling, it stops all scrolling and sets streamSwitchPending. When the channel
 * list has no child laid out, nothing happens.
 */
package com.letv.android.letvlive;

import android.view.View;

final class ScrollToChildRunnable implements Runnable {
    final LiveActivity activity;

    ScrollToChildRunnable(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void run() {
        View childAt = this.activity.channelRecycler.getChildAt(0);
        if (childAt != null) {
            int height = childAt.getHeight();
            this.activity.stopAllScrolling();
            this.activity.streamSwitchPending = true;
            this.activity.categoryRecycler.smoothScrollBy(0, height);
        }
    }
}
