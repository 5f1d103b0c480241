package com.letv.mobile.core.time;

/**
 * Interface to get server time and sync time with server.
 * 
 */
public interface TimeProvider {
    /**
     * Request to sync time with server. The callback will be invoked when sync
     * is completed or failed.
     * 
     * @param callback
     *            callback to be invoked when sync is completed.
     */
    void requestSync(TimeCallback callback);
}
