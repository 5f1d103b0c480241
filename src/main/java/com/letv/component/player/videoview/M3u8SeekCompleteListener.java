/*
 * Passes seek-complete events from the player to the client listener of VideoViewH264m3u8 when one
 * is set.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class M3u8SeekCompleteListener implements
		MediaPlayer.OnSeekCompleteListener {
	final VideoViewH264m3u8 videoView;

	M3u8SeekCompleteListener(VideoViewH264m3u8 param) {
		videoView = param;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		if (videoView.onSeekCompleteListener != null) {
			// The client receives the view's mediaPlayer field rather than the callback argument.
			videoView.onSeekCompleteListener.onSeekComplete(videoView.mediaPlayer);
		}
	}
}
