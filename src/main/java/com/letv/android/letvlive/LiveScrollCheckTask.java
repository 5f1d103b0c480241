/*
 * Runnable that stops all scrolling and aligns the last visible item of the category list. It does
 * nothing unless both the category and channel recyclers exist.
 */
package com.letv.android.letvlive;

final class LiveScrollCheckTask implements Runnable {
    final LiveActivity activity;

    LiveScrollCheckTask(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void run() {
        if (this.activity.categoryRecycler != null && this.activity.channelRecycler != null) {
            this.activity.stopAllScrolling();
            this.activity.alignLastVisibleItem(this.activity.categoryRecycler);
        }
    }
}
