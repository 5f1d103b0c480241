/*
 * Handles the end of playback for VideoViewH264m3u8: moves its state to 5 and then 6, hides the
 * media controller and forwards the completion to the client listener.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class M3u8CompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoViewH264m3u8 videoView;
	
    M3u8CompletionListener(VideoViewH264m3u8 videoviewh264m3u8)
    {
    	videoView = videoviewh264m3u8;
    }

    @Override
    public final void onCompletion(MediaPlayer mp)
    {
        // refreshState runs after each change, so it sees 5 and then 6 in turn. targetState
        // becomes 5, which no longer equals 3, the value the prepared and surface callbacks check
        // before starting playback.
        videoView.currentState = 5;
        videoView.refreshState();
        videoView.targetState = 5;
        videoView.currentState = 6;
        videoView.refreshState();
        if(videoView.mediaController != null)
            videoView.mediaController.hide();
        if(videoView.onCompletionListener != null)
            videoView.onCompletionListener.onCompletion(mp);
    }
}
