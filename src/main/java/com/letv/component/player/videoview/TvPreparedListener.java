/*
 * Runs when a VideoViewTV player finishes asynchronous preparation. It marks the view as prepared
 * and reads pause and seek capabilities from player metadata through reflection. It then notifies
 * the client, applies any seek queued by seekTo and fixes the surface size to the video. Playback
 * starts if start() was requested and the surface already matches; otherwise
 * TvSurfaceCallback.surfaceChanged starts it later.
 */
package com.letv.component.player.videoview;

import android.media.MediaPlayer;

final class TvPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoViewTV videoView;

	TvPreparedListener(VideoViewTV viewtv) {
		videoView = viewtv;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaplayer) {
		// Set first so that isInPlaybackState holds for the client callback and for seekTo below.
		videoView.currentState = 2;
		try {

			// Read the pause and seek capabilities from the player's metadata
			Class<?> mediaPlayerClass = Class.forName(MediaPlayer.class.getName());
			java.lang.reflect.Method method = mediaPlayerClass.getMethod("getMetadata", new Class[] {boolean.class, boolean.class});
			// getMetadata is invoked by reflection with both flags false; if the method cannot be
			// found or called, the catch treats all three capabilities as available.
			android.media.Metadata metaData = (android.media.Metadata) method.invoke(mediaplayer, false, false);

			if (metaData != null) {
				// Each capability is true unless its key is present and false: keys 29, 30 and 31
				// feed pausable, seekBackwardable and seekForwardable.
				videoView.pausable = !metaData.has(29) || metaData.getBoolean(29);
				videoView.seekBackwardable = !metaData.has(30) || metaData.getBoolean(30);
				videoView.seekForwardable = !metaData.has(31) || metaData.getBoolean(31);
			} else {
				videoView.pausable = videoView.seekBackwardable = videoView.seekForwardable = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			videoView.pausable = videoView.seekBackwardable = videoView.seekForwardable = true;
		}
		try {


			// The client is told before the seek and start below, and receives the view's player
			// field rather than the argument.
			if (videoView.preparedListener != null && videoView.isInPlaybackState()) {
				videoView.preparedListener.onPrepared(videoView.mediaPlayer);
			}

			if (videoView.mediaController != null) {
				videoView.mediaController.setEnabled(true);
			}

			videoView.videoWidth = mediaplayer.getVideoWidth();
			videoView.videoHeight = mediaplayer.getVideoHeight();

			// A position queued by seekTo before preparation is applied now; seekTo clears
			// pendingSeekPosition once it reaches the player.
			int seekToPosition = videoView.pendingSeekPosition;

			if (seekToPosition != 0) {
				videoView.seekTo(seekToPosition);
			}

			if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
				videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);

				// Start waits for the surface to match the video. Example: a 1280x720 video
				// prepared while the surface is 1920x1080 is not started here, but by
				// surfaceChanged once the surface reports 1280x720.
				if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {

					if (videoView.targetState == 3) {
						videoView.start();
						if (videoView.mediaController != null) {
							videoView.mediaController.show();
						}
					} else if (!videoView.isPlaying() && ((seekToPosition != 0) || (videoView.getCurrentPosition() > 0)) && (videoView.mediaController != null)) {
						// When playback is stopped at a non-zero position, a timeout of 0 keeps
						// the controller visible until it is hidden.
						videoView.mediaController.show(0);
					}
				}
			} else if (videoView.targetState == 3) {
				// A 0 width or height leaves no surface size to wait for, so playback starts
				// straight away.
				videoView.start();
			}
		} catch (Exception e) {
			// Exceptions are printed and otherwise ignored, and currentState stays at 2.
			e.printStackTrace();
		}
	}
}
