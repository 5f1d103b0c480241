package com.letv.mobile.core.time;

/**
 * Task that runs the time sync.
 * 
 */
final class TimeSyncTask implements Runnable {
    @Override
    public final void run() {
        // Delegates to the startup sync so the sync can run as a posted task.
        StartupTasks.syncTime();
    }
}
