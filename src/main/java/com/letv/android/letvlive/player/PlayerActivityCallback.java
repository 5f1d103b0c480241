/*
 * Adapts NetworkListener to PlayerActivity: every network-change notification is passed straight
 * to the activity's onNetworkChanged.
 */
package com.letv.android.letvlive.player;

import com.letv.mobile.core.util.NetworkListener;

/**
 * 播放页回调.
 */
final class PlayerActivityCallback implements NetworkListener {
    /**
     * PlayerActivity.
     */
    final PlayerActivity activity;
    /**
     * PlayerActivityCallback.
     * @param playerActivity
     *        playerActivity.
     */
    PlayerActivityCallback(final PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onNetworkChanged() {
        activity.onNetworkChanged();
    }
}
