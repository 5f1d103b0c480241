package com.letv.component.player.videoview;

import com.letv.media.ffmpeg.PlayerCallback;

/**
 * The FFmpeg player's listener for VideoViewH265flv. The player declares no events on it.
 */
final class FlvFFMpegListener implements PlayerCallback {
	final VideoViewH265flv videoView;

	FlvFFMpegListener(VideoViewH265flv videoView) {
		this.videoView = videoView;
	}
}
