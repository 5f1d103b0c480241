/*
 * Playback states reported by the client; refreshState yields only PLAYING, PAUSED, STOPED or
 * PREPARING.
 */
package com.letv.commonplayer.player.remote;

/**
 * 设备播放状态
 * 
 */
public enum PlaybackState {
    PLAYING, PAUSED, STOPED, PREPARING, PREPARED, STARTED, COMPLETED, ERROR
}
