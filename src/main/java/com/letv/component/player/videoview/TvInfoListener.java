/*
 * Passes player info events to the client info listener of VideoViewTV.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class TvInfoListener implements MediaPlayer.OnInfoListener {

    final VideoViewTV videoView;

    TvInfoListener(VideoViewTV viewtv) {
        videoView = viewtv;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaplayer, int param, int extra) {
        // The client's result goes back to MediaPlayer; with no client, false is returned.
        if (videoView.infoListener != null) {
            return videoView.infoListener.onInfo(mediaplayer, param, extra);
        } else {
            return false;
        }
    }
}
