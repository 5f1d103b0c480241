/*
 * Runnable whose only action, when run, is calling checkSystemUpdate on the stored PlayerActivity.
 */
package com.letv.android.letvlive.player;

final class ActivityRefreshRunnable implements Runnable {

    final PlayerActivity activity;

    ActivityRefreshRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkSystemUpdate();
    }
}
