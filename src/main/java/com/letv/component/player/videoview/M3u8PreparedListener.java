/*
 * Continues VideoViewH264m3u8 setup once the player is prepared. It sets state 2, enables pause
 * and seeking, records the video size and applies a queued seek. It starts playback only when
 * start was requested and the surface already fits the video. The client prepared listener is
 * notified last.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class M3u8PreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoViewH264m3u8 videoView;

	M3u8PreparedListener(VideoViewH264m3u8 param) {
		videoView = param;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		videoView.currentState = 2;
		videoView.refreshState();
		videoView.canPause = videoView.canSeekBackward = videoView.canSeekForward = true;
		if (videoView.mediaController != null) {
			videoView.mediaController.setEnabled(true);
		}

		videoView.videoWidth = mp.getVideoWidth();
		videoView.videoHeight = mp.getVideoHeight();

		// A non-zero seekWhenPrepared is a position queued before the player was ready.
		int seekToPosition = videoView.seekWhenPrepared;

		if (seekToPosition != 0) {
			videoView.seekTo(seekToPosition);
		}

		if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {

			videoView.getHolder().setFixedSize(videoView.videoWidth,
					videoView.videoHeight);

			// Playback starts here only when the surface already has the video's size; otherwise
			// M3u8SurfaceCallback.surfaceChanged starts it once the sizes match.
			if (videoView.surfaceWidth == videoView.videoWidth
					&& videoView.surfaceHeight == videoView.videoHeight) {

				if (videoView.targetState == 3) {
					videoView.start();

					if (videoView.mediaController != null) {
						videoView.mediaController.show();
					}

				} else if (!videoView.isPlaying()
						&& (seekToPosition != 0 || videoView
								.getCurrentPosition() > 0)
						&& videoView.mediaController != null) {
					// A timeout of 0 keeps the controller visible until it is hidden explicitly.
					videoView.mediaController.show(0);
				}
			}
		} else if (videoView.targetState == 3) {

			// With a 0 width or height there is no surface size to wait for, so playback starts at
			// once.
			videoView.start();
		}

		// Called after any seek and start, so the client sees the player in its final state.
		if (videoView.onPreparedListener != null) {
			videoView.onPreparedListener.onPrepared(mp);
		}
	}
}
