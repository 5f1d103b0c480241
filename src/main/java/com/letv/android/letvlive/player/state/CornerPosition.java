package com.letv.android.letvlive.player.state;

/**
 * The corner of overlay.
 */
public enum CornerPosition {

    /**
     * The player corner the overlay is anchored to. It is held in PlaybackState.corner.
     */
    TOP_LEFT_CORNER, TOP_RIGHT_CORNER, BOTTOM_LEFT_CORNER, BOTTOM_RIGHT_CORNER

}
