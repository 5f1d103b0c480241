/*
 * Fires on the main handler after the 300 ms delay and moves the merge itself onto the cached
 * executor, off the main thread.
 */
package com.letv.android.letvlive.home;

import com.letv.mobile.core.executor.CachedExecutorHolder;

final class ScheduleMergeRunnable implements Runnable {

    /**  宿主. **/
    final ChannelMerger merger;

    ScheduleMergeRunnable(final ChannelMerger merger) {
        this.merger = merger;
    }

    @Override
    public void run() {
        CachedExecutorHolder.getExecutor().execute(merger.mergeRunnable);
    }
}
