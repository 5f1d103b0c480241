/*
 * Runnable that starts the live page on the held activity, with the flag passed as true.
 */
package com.letv.android.letvlive;

final class LiveActivityTask implements Runnable {
    final LiveActivity activity;

    LiveActivityTask(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    public final void run() {
        this.activity.startLivePage(true);
    }
}
