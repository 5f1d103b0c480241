/*
 * Puts VideoViewTV into the error state by setting both states to -1, hides the controller and
 * lets the client listener see the error.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class TvErrorListener implements MediaPlayer.OnErrorListener {

    final VideoViewTV videoView;

    TvErrorListener(VideoViewTV viewtv) {
        videoView = viewtv;
    }

    @Override
    public final boolean onError(MediaPlayer mediaplayer, int param, int extra) {
        videoView.currentState = -1;
        videoView.targetState = -1;

        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }

        // Whatever the client returns, the outcome is the same.
        if (videoView.errorListener != null && videoView.errorListener.onError(videoView.mediaPlayer, param, extra)) {

        }

        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
