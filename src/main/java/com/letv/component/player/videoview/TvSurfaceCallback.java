/*
 * Ties the VideoViewTV player to the lifetime of its surface. Creation stores the holder and opens
 * the video, because openVideo needs both a URI and a surface. Size changes record the surface
 * size and start playback when a start is pending and the surface matches the video. Destruction
 * hides the controller, saves the position and releases the player.
 */
package com.letv.component.player.videoview;

import android.view.SurfaceHolder;

final class TvSurfaceCallback implements SurfaceHolder.Callback {
    final VideoViewTV videoView;

    TvSurfaceCallback(VideoViewTV viewtv) {
        videoView = viewtv;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int w, int h) {
        videoView.surfaceWidth = w;
        videoView.surfaceHeight = h;
        String msg = "surfaceChanged(), mSurfaceWidth=" + videoView.surfaceWidth + ", mSurfaceHeight=" + videoView.surfaceHeight;

        boolean isValidState = videoView.targetState == 3;
        boolean hasValidSize = videoView.videoWidth == w && videoView.videoHeight == h;

        // Mirrors the start branch in TvPreparedListener for when the surface size arrives after
        // preparation; a queued seek is applied before starting.
        if ((videoView.mediaPlayer != null) && (isValidState) && (hasValidSize)) {
            if (videoView.pendingSeekPosition != 0) {
                videoView.seekTo(videoView.pendingSeekPosition);
            }
            videoView.start();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        videoView.surfaceHolder = surfaceholder;
        videoView.openVideo();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // Cleared first so that openVideo, which checks for a holder, cannot bind a new player to
        // the destroyed surface.
        videoView.surfaceHolder = null;

        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }

        // The position must be read before release, which nulls mediaPlayer so getCurrentPosition
        // would return 0. release(true) also drops targetState.
        videoView.savedPosition = videoView.getCurrentPosition();
        videoView.release(true);
    }
}
