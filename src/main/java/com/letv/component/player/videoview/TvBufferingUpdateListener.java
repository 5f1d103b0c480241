/*
 * Stores each buffering percentage reported by the player in VideoViewTV, then forwards the event
 * to the client buffering listener when one is set.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class TvBufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    final VideoViewTV videoView;

    TvBufferingUpdateListener(VideoViewTV viewtv) {
        videoView = viewtv;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
        // getBufferPercentage returns this value while a player exists.
        videoView.bufferPercentage = percent;
        if (videoView.bufferingUpdateListener != null) {
            videoView.bufferingUpdateListener.onBufferingUpdate(mediaplayer, percent);
        }
    }
}
