/*
 * Main-thread step after a merge: calls the merger listener's onRefreshEnd; MergeRunnable posts it
 * only when a listener exists.
 */
package com.letv.android.letvlive.home;

final class NotifyListenerRunnable implements Runnable {

    /** 宿主. **/
    final ChannelMerger merger;

    NotifyListenerRunnable(final ChannelMerger merger) {
        this.merger = merger;
    }

    @Override
    public void run() {
        merger.listener.onRefreshEnd();
    }
}
