/*
 * Keeps the stored video size of VideoViewH264mp4 in step with the player. It fixes the surface
 * holder to that size when both dimensions are non-zero, then forwards the event to the client
 * listener.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class Mp4VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final VideoViewH264mp4 videoView;
	
	Mp4VideoSizeListener(VideoViewH264mp4 videoviewh264mp4)
	{
		videoView = videoviewh264mp4;
	}
	
    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height)
    {
        // The player is queried for its size; a 0 width or height leaves the holder size
        // unchanged.
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        if(videoView.videoWidth != 0 && videoView.videoHeight != 0)
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
        if(videoView.videoSizeChangedListener != null)
        	videoView.videoSizeChangedListener.onVideoSizeChanged(mp, width, height);
    }

}
