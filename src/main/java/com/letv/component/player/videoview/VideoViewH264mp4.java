/*
 * Plays a video URI inside a SurfaceView through android.media.MediaPlayer and exposes it through
 * the VideoPlayer interface. setVideoPath or setVideoPathWithHeaders stores the URI and calls
 * openVideo, which returns early until surfaceHolder is non-null, then builds a new MediaPlayer
 * and starts asynchronous preparation. Two fields carry the state: currentState records what the
 * player has actually reached, while targetState records what the caller last asked for, so pause,
 * start and seekTo calls made before preparation are kept rather than lost. Player events are
 * routed to internal listener objects that are each given this view, and queries such as position
 * or duration return 0 or -1 while no player is ready.
 */
package com.letv.component.player.videoview;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.letv.component.player.VideoPlayer;
import com.letv.component.player.listeners.PlayerCallback;
import com.letv.component.player.listeners.PlayerListener;

import java.io.IOException;
import java.util.Map;

public class VideoViewH264mp4 extends SurfaceView implements VideoPlayer {
	private final String tag = "VideoViewH264mp4";
	private Uri videoUri;
	private Map<String, String> headers;

	/**
	 * Value 2 is not used by this class, and isInPlaybackState treats every value other than
	 * ERROR, IDLE and PREPARING as ready for playback.
	 */
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;

	/**
	 * currentState follows the real player; targetState holds the last requested state.
	 * releasePlayer(false) resets only the first, so a pending play request survives a reopen.
	 */
	int currentState = STATE_IDLE;
	int targetState = STATE_IDLE;

	private final int connectTimeout = 15000;
	private final int readTimeout = 15000;

	SurfaceHolder surfaceHolder = null;
	MediaPlayer mediaPlayer = null; // 播放器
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
	private PlayerCallback playerCallback;
	private PlayerListener stateHandler;
	/**
	 * Milliseconds that seekTo stored while the player was not ready; setVideoUri sets it back to
	 * 0 so a seek meant for the previous video does not carry over.
	 */
	int seekWhenPrepared;
	boolean canPause;
	boolean canSeekBackward;
	boolean canSeekForward;
	protected int lastSeekPos = 0;

	/**
	 * While either flag is true, start() still sets targetState to PLAYING but does not call
	 * mediaPlayer.start().
	 */
	private boolean pausedForAd = false;
	private boolean pausedForBuffer = false;

	public VideoViewH264mp4(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public VideoViewH264mp4(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initView();
	}

	public VideoViewH264mp4(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * Used by openVideo both for the music-pause broadcast and for setDataSource.
	 */
	private Context context;

	/**
	 * requestLayout runs after openVideo so that onMeasure recomputes the size for the new source.
	 */
	private void setVideoUri(Uri uri, Map<String, String> headers) {
		videoUri = uri;
		this.headers = headers;
		seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * reset() comes before release(). With stopInState false the caller's targetState is kept,
	 * which is how openVideo calls it. Does nothing when no player exists.
	 */
	void releasePlayer(boolean stopInState) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = STATE_IDLE;
			notifyStateChanged();
			if (stopInState)
				targetState = STATE_IDLE;
		}
	}

	@Override
	public final void stopPlayback() {
		notifyStateChanged();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = STATE_IDLE;
			notifyStateChanged();
			targetState = STATE_IDLE;
			setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Registering surfaceCallback on the holder lets surface lifecycle events reach this view, and
	 * focusability lets onKeyDown receive key events.
	 */
	private void initView() {
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		currentState = STATE_IDLE;
		notifyStateChanged();
		targetState = STATE_IDLE;
	}

	final void openVideo() {
		if (videoUri == null)
			return;
		if (surfaceHolder == null) {
			// surface not ready yet; the player is opened once it exists
			getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			setVisibility(View.VISIBLE);
			return;
		}
		Intent intent = new Intent("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");
		context.sendBroadcast(intent); // 暂停其他音乐播放
		// Drops any previous player but passes false, so the caller's targetState survives the
		// reopen.
		releasePlayer(false);
		try {
			mediaPlayer = new MediaPlayer();// 初始化视频播放器
			mediaPlayer.setOnPreparedListener(internalPreparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(internalVideoSizeListener);
			// A value of -1 makes getDuration query the new player instead of returning the old
			// video's cached length.
			duration = -1;
			mediaPlayer.setOnCompletionListener(internalCompletionListener);
			mediaPlayer.setOnErrorListener(internalErrorListener);
			mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
			mediaPlayer.setOnSeekCompleteListener(internalSeekListener);
			mediaPlayer.setOnInfoListener(internalInfoListener);
			bufferPercentage = 0;
			// headers is null when the path came through setVideoPath. This call can throw the
			// IOException or IllegalArgumentException handled below.
			mediaPlayer.setDataSource(context, videoUri, headers);
			if (playerCallback != null)
				playerCallback.onEvent();
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// Returns at once; completion is reported to internalPreparedListener, and until then
			// currentState stays PREPARING.
			mediaPlayer.prepareAsync();
			currentState = STATE_PREPARING;
			notifyStateChanged();
			if (mediaPlayer != null && mediaController != null) {
				mediaController.setMediaPlayer(this);
				// Anchors the controller to the parent when the parent is a View, otherwise to
				// this view.
				View anchorView = (this.getParent() instanceof View) ? (View) this.getParent() : this;
				mediaController.setAnchorView(anchorView);
				// currentState was just set to PREPARING, so this always leaves the controller
				// disabled at this point.
				mediaController.setEnabled(isInPlaybackState());
			}
		} catch (IOException ex) {
			String message = "Unable to open content: " + videoUri;
			currentState = STATE_ERROR;
			notifyStateChanged();
			targetState = STATE_ERROR;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IllegalArgumentException ex) {
			String message = "Unable to open content: " + videoUri;
			currentState = STATE_ERROR;
			notifyStateChanged();
			targetState = STATE_ERROR;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	@Override
	public final void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		completionListener = l;
	}

	@Override
	public final void setVideoPath(String path) {
		setVideoUri(Uri.parse(path), null);
	}

	@Override
	public final void setVideoPathWithHeaders(String path, Map<String, String> headers) {
		setVideoUri(Uri.parse(path), headers);
	}

	/**
	 * Created during field initialisation and each given this view. openVideo attaches them to
	 * every new MediaPlayer.
	 */
	MediaPlayer.OnVideoSizeChangedListener internalVideoSizeListener = new Mp4VideoSizeListener(
			this);

	MediaPlayer.OnPreparedListener internalPreparedListener = new InternalPreparedListener(this);

	/**
	 * Requires mediaController to be non-null; every caller checks this first.
	 */
	private void toggleMediaControl() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	private final MediaPlayer.OnCompletionListener internalCompletionListener = new InternalCompletionListener(
			this);

	private final MediaPlayer.OnErrorListener internalErrorListener = new InternalErrorListener(this);

	private final MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new InternalBufferingListener(
			this);

	private final MediaPlayer.OnSeekCompleteListener internalSeekListener = new InternalSeekListener(
			this);

	private final MediaPlayer.OnInfoListener internalInfoListener = new InternalInfoListener(this);

	final void notifyStateChanged() {
		if (stateHandler != null) {
			PlayerListener handler = stateHandler;
		}
	}

	@Override
	public final void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		bufferingUpdateListener = listener;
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

	@Override
	public final void setPlayerCallback(PlayerCallback callback) {
		playerCallback = callback;
	}

	@Override
	public final void enableAspectRatio() {
		keepAspectRatio = true;
	}

	@Override
	public final boolean isAspectRatioEnabled() {
		return keepAspectRatio;
	}

	SurfaceHolder.Callback surfaceCallback = new InternalSurfaceCallback(this);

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

	@Override
	public final MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	@Override
	public final android.view.View getVideoView() {
		return this;
	}

	@Override
	public final boolean isNotPaused() {
		return currentState != STATE_PAUSED;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	public final void clearVideoUri() {
		videoUri = null;
	}

	/**
	 * True for PLAYING and PAUSED. False while there is no player, during preparation, after an
	 * error and when idle.
	 */
	private boolean isInPlaybackState() {
		return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
				&& currentState != STATE_PREPARING;
	}

	@Override
	public int getBufferPercentage() {
		if (mediaPlayer != null)
			return bufferPercentage;
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		if (isInPlaybackState())
			return mediaPlayer.getCurrentPosition();
		return 0;
	}

	/**
	 * The first positive duration is cached. A result of 0 or -1 is not cached, so it is queried
	 * again on every call. Outside playback the cache is reset to -1.
	 */
	@Override
	public int getDuration() {
		if (isInPlaybackState()) {
			if (duration > 0)
				return duration;
			duration = mediaPlayer.getDuration();
			return duration;
		}
		duration = -1;
		return duration;
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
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
				if (mediaPlayer.isPlaying()) {
					pause();
					mediaController.show();
				} else {
					start();
					mediaController.hide();
				}
				return true;
			}
			if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) && mediaPlayer.isPlaying()) {
				pause();
				mediaController.show();
			} else
				toggleMediaControl();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only videos wider than 16:9 are fitted. Example: for a 1920x800 video, 1920*9=17280 >
	 * 800*16=12800; measured at 1080x1080, 1920*1080 > 800*1080, so height becomes
	 * 800*1080/1920=450, giving 1080x450. A 1280x720 video gives 11520 = 11520, which fails the
	 * test, so it keeps the default size.
	 */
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

	/**
	 * Returns false, so the touch is not consumed and still reaches the views behind this one.
	 */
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

	/**
	 * targetState becomes PAUSED even when nothing is playing, so the request is kept until the
	 * player is ready.
	 */
	@Override
	public void pause() {
		if (isInPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			currentState = STATE_PAUSED;
			notifyStateChanged();
		}
		targetState = STATE_PAUSED;
	}

	@Override
	public void seekTo(int msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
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
			mediaPlayer.start();
			currentState = STATE_PLAYING;
			notifyStateChanged();
		}
		targetState = STATE_PLAYING;
		notifyStateChanged();
	}
}
