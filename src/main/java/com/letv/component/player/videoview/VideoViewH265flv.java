/*
 * Plays a video URI through FFMpegPlayer, drawing into a GLSurfaceView whose FlvRenderer is set up
 * once in initView. The render thread is paused after setup and resumed only when openVideo builds
 * a player. setVideoPath stores the URI and calls openVideo, which returns early until both the
 * URI and surfaceHolder are set. States are raw integers: -1 error, 0 idle, 1 preparing, 3
 * playing, 4 paused. currentState follows the player, while targetState keeps the caller's
 * request. A PlayerCallback listener is registered through the static FFMpegPlayer.setListener, so
 * releasePlayer and stopPlayback both clear it again.
 */
package com.letv.component.player.videoview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.MediaController;

import com.letv.component.player.VideoPlayer;
import com.letv.component.player.listeners.PlayerCallback;
import com.letv.component.player.listeners.PlayerListener;
import com.letv.media.ffmpeg.FFMpegPlayer;

import java.io.IOException;
import java.util.Map;

public class VideoViewH265flv extends GLSurfaceView implements VideoPlayer {
	private Uri videoUri;
	String rawTag;
	/**
	 * Raw codes: -1 error, 0 idle, 1 preparing, 3 playing, 4 paused; isInPlaybackState accepts any
	 * value except -1, 0 and 1.
	 */
	int currentState = 0;
	int targetState = 0;

	private final int connectTimeout = 15000;
	private final int readTimeout = 15000;

	SurfaceHolder surfaceHolder = null;
	FFMpegPlayer ffmpegPlayer = null; // 播放器
	private int duration;
	private int lastPosition = -1;
	private boolean keepAspectRatio = false;
	int videoWidth;
	int videoHeight;
	int sarNum;
	int sarDen;

	MediaController mediaController;
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnPreparedListener preparedListener;
	int bufferPercentage;
	MediaPlayer.OnErrorListener errorListener;
	MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
	MediaPlayer.OnSeekCompleteListener seekCompleteListener;
	MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
	MediaPlayer.OnInfoListener infoListener;
	private PlayerListener stateHandler;
	/**
	 * Milliseconds stored by seekTo while no playable player exists; setVideoPath resets it to 0.
	 */
	int seekWhenPrepared;
	boolean canPause;
	boolean canSeekBackward;
	boolean canSeekForward;
	protected int lastSeekPos = 0;

	String rawUrl;

	/**
	 * While either flag is true, start() records PLAYING in targetState but does not start the
	 * player.
	 */
	private boolean pausedForAd = false;
	private boolean pausedForBuffer = false;

	public VideoViewH265flv(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public VideoViewH265flv(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private final Context context;

	/**
	 * After stop and release, the class-level listener is cleared so no events arrive for the
	 * discarded player. With stopInState false, targetState is kept.
	 */
	void releasePlayer(boolean stopInState) {
		if (ffmpegPlayer != null) {
			ffmpegPlayer.stop();
			ffmpegPlayer.release();
			ffmpegPlayer = null;
			FFMpegPlayer.setListener(null);
			currentState = 0;
			notifyStateChanged();
			if (stopInState)
				targetState = 0;
		}
	}

	private void initView() {
		videoWidth = 0;
		videoHeight = 0;
		// Requests an RGBA 8-8-8-8 surface with a 16-bit depth buffer and no stencil; this must
		// happen before setRenderer.
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		setRenderer(new FlvRenderer(this));
		// Pauses the render thread started by setRenderer; openVideo calls onResume once a player
		// exists.
		onPause();
		getHolder().addCallback(surfaceCallback);
		// A translucent format lets pixels the renderer leaves transparent show the views beneath.
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		currentState = 0;
		notifyStateChanged();
		targetState = 0;
	}

	/**
	 * True only for states 3, 4 or any other code outside -1, 0 and 1, and only while ffmpegPlayer
	 * is non-null.
	 */
	private boolean isInPlaybackState() {
		return ffmpegPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
	}

	final void openVideo() {
		if (videoUri == null || surfaceHolder == null) {
			setVisibility(View.VISIBLE);
			return;
		}
		releasePlayer(false);
		try {
			ffmpegPlayer = new FFMpegPlayer();
			ffmpegPlayer.setHardwareDecode(0);
			// Restarts the render thread that initView paused, now that a player exists to draw.
			onResume();
			ffmpegPlayer.setOnPreparedListener(internalPreparedListener);
			ffmpegPlayer.setOnVideoSizeChangedListener(internalVideoSizeListener);
			duration = -1;
			ffmpegPlayer.setOnCompletionListener(internalCompletionListener);
			ffmpegPlayer.setOnBufferingUpdateListener(internalBufferingListener);
			ffmpegPlayer.setOnErrorListener(internalErrorListener);
			ffmpegPlayer.setOnSeekCompleteListener(internalSeekListener);
			ffmpegPlayer.setOnBufferingUpdateListener(internalBufferingListener);
			ffmpegPlayer.setOnInfoListener(internalInfoListener);
			// setListener is called on the class, not on this instance, so the registration is
			// class-wide rather than tied to ffmpegPlayer.
			FFMpegPlayer.setListener(internalFFMpegListener);
			bufferPercentage = 0;
			// No headers are passed on this path.
			ffmpegPlayer.setDataSource(context, videoUri);
			ffmpegPlayer.setDisplay(surfaceHolder);
			ffmpegPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			ffmpegPlayer.setScreenOnWhilePlaying(true);
			ffmpegPlayer.prepareAsync();
			// The state becomes preparing, so isInPlaybackState is false below and the controller
			// starts disabled.
			currentState = 1;
			if (ffmpegPlayer != null && mediaController != null) {
				mediaController.setMediaPlayer(this);
				View anchorView = (this.getParent() instanceof View) ? (View) this.getParent()
						: this;
				mediaController.setAnchorView(anchorView);
				mediaController.setEnabled(isInPlaybackState());
			}
		} catch (IllegalArgumentException ex) {
			currentState = -1;
			notifyStateChanged();
			targetState = -1;
			internalErrorListener.onError(ffmpegPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IOException e) {
			currentState = -1;
			notifyStateChanged();
			targetState = -1;
			internalErrorListener.onError(ffmpegPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	private void toggleMediaControl() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	private final MediaPlayer.OnCompletionListener internalCompletionListener = new FlvCompletionListener(
			this);

	private final MediaPlayer.OnErrorListener internalErrorListener = new FlvErrorListener(this);

	private final MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new FlvBufferingListener(
			this);

	private final MediaPlayer.OnSeekCompleteListener internalSeekListener = new FlvSeekListener(
			this);

	private final MediaPlayer.OnInfoListener internalInfoListener = new FlvInfoListener(this);

	final void notifyStateChanged() {
		if (stateHandler != null) {
			PlayerListener handler = stateHandler;
		}
	}

	@Override
	public final void stopPlayback() {
		notifyStateChanged();
		if (ffmpegPlayer != null) {
			ffmpegPlayer.stop();
			ffmpegPlayer.release();
			ffmpegPlayer = null;
			FFMpegPlayer.setListener(null);
			currentState = 0;
			notifyStateChanged();
			targetState = 0;
			setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		bufferingUpdateListener = listener;
	}

	@Override
	public final void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		completionListener = l;
	}

	@Override
	public final void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		errorListener = l;
	}

	@Override
	public final void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		infoListener = l;
	}

	@Override
	public final void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		preparedListener = l;
	}

	@Override
	public final void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
		seekCompleteListener = l;
	}

	@Override
	public final void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
		videoSizeChangedListener = l;
	}

	/**
	 * The callback is ignored. Likewise, setVideoPathWithHeaders ignores both of its arguments and
	 * opens nothing.
	 */
	@Override
	public final void setPlayerCallback(PlayerCallback callback) {
	}

	@Override
	public final void setVideoPath(String path) {
		videoUri = Uri.parse(path);
		seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
		String url = "uri=" + videoUri.toString();
	}

	@Override
	public final void setVideoPathWithHeaders(String path, Map<String, String> headers) {
	}

	@Override
	public final void enableAspectRatio() {
		keepAspectRatio = true;
	}

	@Override
	public final boolean isAspectRatioEnabled() {
		return keepAspectRatio;
	}

	SurfaceHolder.Callback surfaceCallback = new FlvSurfaceCallback(this);

	MediaPlayer.OnVideoSizeChangedListener internalVideoSizeListener = new FlvVideoSizeListener(
			this);

	MediaPlayer.OnPreparedListener internalPreparedListener = new FlvPreparedListener(this);

	@Override
	public boolean canPause() {
		return canPause;
	}

	@Override
	public boolean canSeekBackward() {
		return canSeekBackward;
	}

	@Override
	public boolean canSeekForward() {
		return canSeekForward;
	}

	/**
	 * Returning ffmpegPlayer as a MediaPlayer compiles only because FFMpegPlayer is a MediaPlayer
	 * subtype.
	 */
	@Override
	public final MediaPlayer getMediaPlayer() {
		return ffmpegPlayer;
	}

	@Override
	public final android.view.View getVideoView() {
		return this;
	}

	@Override
	public final boolean isNotPaused() {
		return currentState != 4;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getBufferPercentage() {
		if (ffmpegPlayer != null)
			return bufferPercentage;
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		if (isInPlaybackState())
			return ffmpegPlayer.getCurrentPosition();
		return 0;
	}

	/**
	 * The first positive duration is cached. Results of 0 or -1 are queried again on each call,
	 * and leaving playback resets the cache to -1.
	 */
	@Override
	public int getDuration() {
		if (isInPlaybackState()) {
			if (duration > 0)
				return duration;
			duration = ffmpegPlayer.getDuration();
			return duration;
		}
		duration = -1;
		return duration;
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && ffmpegPlayer.isPlaying();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK
				&& keyCode != KeyEvent.KEYCODE_VOLUME_UP
				&& keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
				&& keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL
				&& keyCode != KeyEvent.KEYCODE_ENDCALL;
		if (isInPlaybackState() && isKeyCodeSupported && mediaController != null) {
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
					|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				if (ffmpegPlayer.isPlaying()) {
					pause();
					mediaController.show();
				} else {
					start();
					mediaController.hide();
				}
				return true;
			}
			if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) && ffmpegPlayer.isPlaying()) {
				pause();
				mediaController.show();
			} else
				toggleMediaControl();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		if (keepAspectRatio && videoWidth > 0 && videoHeight > 0) {
			if (videoWidth * 9 > videoHeight * 16) {
				if (videoWidth * height > videoHeight * width) {
					height = videoHeight * width / videoWidth;
				} else if (videoWidth * height < videoHeight * width) {
					width = videoWidth * height / videoHeight;
				}
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isInPlaybackState() && mediaController != null)
			toggleMediaControl();
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if (isInPlaybackState() && mediaController != null)
			toggleMediaControl();
		return false;
	}

	@Override
	public void pause() {
		if (isInPlaybackState() && ffmpegPlayer.isPlaying()) {
			ffmpegPlayer.pause();
			currentState = 4;
			notifyStateChanged();
		}
		targetState = 4;
	}

	@Override
	public void seekTo(int msec) {
		if (isInPlaybackState()) {
			ffmpegPlayer.seekTo(msec);
			seekWhenPrepared = 0;
			lastSeekPos = 0;
		} else {
			seekWhenPrepared = msec;
			lastSeekPos = 0;
		}
	}

	@Override
	public void start() {
		if (!pausedForAd && !pausedForBuffer && isInPlaybackState()) {
			ffmpegPlayer.start();
			currentState = 3;
			notifyStateChanged();
		}
		targetState = 3;
		notifyStateChanged();
	}

	/**
	 * The same object is registered class-wide in openVideo and unregistered with null on release.
	 */
	private final com.letv.media.ffmpeg.PlayerCallback internalFFMpegListener = new FlvFFMpegListener(this);
}
