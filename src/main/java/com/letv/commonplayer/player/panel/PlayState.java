/*
 * Playback states that PlayerPanelView maps to play/pause button icons.
 */
package com.letv.commonplayer.player.panel;

public enum PlayState {
    PLAY, PAUSE, FAST_RUN, FAST_BACK, STOP
}
