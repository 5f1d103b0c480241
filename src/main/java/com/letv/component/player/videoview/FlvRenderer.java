/*
 * Lets the FFmpeg player draw into the GL surface. Size changes go to its native resize, and each
 * frame request goes to its native render. Both calls are skipped while the view holds no player,
 * so the GL thread can keep calling in before a player exists.
 */
package com.letv.component.player.videoview;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL rendering for VideoViewH265flv: the FFmpeg player draws each frame into the view's surface.
 */
final class FlvRenderer implements GLSurfaceView.Renderer {
	final VideoViewH265flv videoView;

	FlvRenderer(VideoViewH265flv videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		if (videoView.ffmpegPlayer != null) {
			videoView.ffmpegPlayer.native_gl_resize(width, height);
		}
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		if (videoView.ffmpegPlayer != null) {
			videoView.ffmpegPlayer.native_gl_render();
		}
	}
}
