/*
 * Forwards seek-complete events from the player to the client listener of VideoViewTV when one is
 * set.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class TvSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final VideoViewTV videoView;

    TvSeekCompleteListener(VideoViewTV viewtv) {
        videoView = viewtv;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaplayer) {
        if (videoView.seekCompleteListener != null) {
            videoView.seekCompleteListener.onSeekComplete(mediaplayer);
        }
    }
}
