package com.letv.android.letvlive.player;

/**
 * Playback block reason.
 */
enum PlaybackBlockReason {
    /**
     * Offline.
     */
    OFFLINE,
    /**
     * Using mobile network.
     */
    USING_MOBILE_NETWORK,
    /**
     * Player error.
     */
    PLAYER_ERROR;
}
