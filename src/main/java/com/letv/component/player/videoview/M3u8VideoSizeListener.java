/*
 * Keeps the stored video size of VideoViewH264m3u8 in step with the player. It fixes the surface
 * holder to that size when both dimensions are non-zero, then forwards the event to the client
 * listener.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class M3u8VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final VideoViewH264m3u8 videoView;

    M3u8VideoSizeListener(VideoViewH264m3u8 param) {
        videoView = param;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaplayer, int w, int h) {
        // Sizes are re-read from the player, while the client still receives the callback's own
        // width and height.
        videoView.videoWidth = mediaplayer.getVideoWidth();
        videoView.videoHeight = mediaplayer.getVideoHeight();
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
        }

        if (videoView.onVideoSizeChangedListener != null) {
            videoView.onVideoSizeChangedListener.onVideoSizeChanged(mediaplayer, w, h);
        }
    }
}
