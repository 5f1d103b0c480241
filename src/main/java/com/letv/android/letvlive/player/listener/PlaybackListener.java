/*
 * Single-method callback that CaptureClickListener calls on each thumbnail click before a capture.
 */
package com.letv.android.letvlive.player.listener;

public interface PlaybackListener {
    void onPlaybackEvent();
}
