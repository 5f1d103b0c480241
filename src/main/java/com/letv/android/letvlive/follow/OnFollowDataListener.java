package com.letv.android.letvlive.follow;

/**
 * OnFollowDataListener
 */
public interface OnFollowDataListener {
    /**
     * Called after the follow states are loaded from the server.
     */
    void onDataLoaded();
}
