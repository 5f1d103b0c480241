/*
 * When playback ends, sets both VideoViewTV states to 5, hides the controller and notifies the
 * client with the view's own player.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class TvCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoViewTV videoView;

    TvCompletionListener(VideoViewTV viewtv) {
        videoView = viewtv;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer) {
        videoView.currentState = 5;
        // With targetState no longer 3, TvSurfaceCallback.surfaceChanged will not start playback
        // again.
        videoView.targetState = 5;

        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }

        if (videoView.completionListener != null) {
            videoView.completionListener.onCompletion(videoView.mediaPlayer);
        }
    }
}
