/*
 * Names the three playback states: stopped, playing and paused.
 */
package com.letv.android.letvlive.player.state;

/**
 * 播放器的播放状态。
 */
public enum PlayState {
    STOPPED, PLAYING, PAUSED
}
