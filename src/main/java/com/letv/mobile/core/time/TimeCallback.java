package com.letv.mobile.core.time;

/**
 * Receives the sync outcome. The state is passed whether or not the sync succeeded.
 */
public interface TimeCallback {
    /**
     * The onResult method of the callback to be invoked when sync is completed.
     * 
     * @param error
     *            errno of the sync operation.
     * @param syncState
     *            the current sync state.
     */
    void onResult(TimeError error, TimeSyncState syncState);
}
