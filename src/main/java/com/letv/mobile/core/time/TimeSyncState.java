/*
 * Holds the server time at the last sync and the elapsed-realtime reading taken at that moment.
 * Both are -1 until set, and synchronized accessors guard them.
 */
package com.letv.mobile.core.time;

import android.os.SystemClock;

public final class TimeSyncState {
    private long serverTime = -1;

    private long elapsedAtSync = -1;

    private synchronized long getServerTime() {
        return serverTime;
    }

    private synchronized long getElapsedAtSync() {
        return elapsedAtSync;
    }

    public final synchronized void setServerTime(long time) {
        serverTime = time;
    }

    protected final synchronized boolean isSynced() {
        return (serverTime != -1) && (elapsedAtSync != -1);
    }

    /**
     * Get current server's time.
     * 
     * @return current server's time.
     */
    public final long currentTime() {
        // Synced: server time plus the elapsed time since sync, e.g. 1000 + (5000 - 4000) = 2000.
        // Unsynced: the device wall clock.
        return isSynced() ? isSynced() ? getServerTime() + SystemClock.elapsedRealtime()
                - getElapsedAtSync() : 0 : System.currentTimeMillis();
    }

    public final synchronized void setElapsedAtSync(long elapsedPoint) {
        elapsedAtSync = elapsedPoint;
    }
}
