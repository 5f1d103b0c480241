/*
 * Keeps VideoViewH265flv's stored video size in step with the player and fixes its surface buffer
 * to that size before the view's own size listener hears of the change.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

/**
 * Applies size changes to VideoViewH265flv and forwards the original callback arguments.
 */
final class FlvVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final VideoViewH265flv videoView;
	
	FlvVideoSizeListener(VideoViewH265flv videoView2)
	{
		videoView = videoView2;
	}
	
    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height)
    {
        // The size is read back from the player rather than taken from the arguments.
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        // A zero width or height means no size is known yet, so the surface keeps its current
        // size.
        if(videoView.videoWidth != 0 && videoView.videoHeight != 0)
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
        if(videoView.videoSizeChangedListener != null)
        	videoView.videoSizeChangedListener.onVideoSizeChanged(mp, width, height);
    }

}
