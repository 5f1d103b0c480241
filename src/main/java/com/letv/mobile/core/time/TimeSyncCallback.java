package com.letv.mobile.core.time;

/**
 * Keeps the sync state of StartupTasks. A failed HTTP answer is kept only as the first state (so a
 * network change resyncs) and hands the sync on to the secondary provider; its answer (url null) is
 * kept only when it succeeds.
 */
final class TimeSyncCallback implements TimeCallback {
    final String url;

    TimeSyncCallback(String url) {
        this.url = url;
    }

    @Override
    public final void onResult(TimeError error, TimeSyncState state) {
        if (error == TimeError.TIME_ERROR_OK || url != null && StartupTasks.syncState == null) {
            StartupTasks.syncState = state;
        }
        if (error != TimeError.TIME_ERROR_OK && url != null) {
            SecondaryTimeProvider secondary = new SecondaryTimeProvider();
            secondary.url = url;
            secondary.requestSync(new TimeSyncCallback(null));
        }
    }
}
