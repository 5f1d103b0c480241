/*
 * A SurfaceView that plays a URI through an Android MediaPlayer and implements VideoPlayer.
 * Setting a path stores the URI and calls openVideo. openVideo builds a player and prepares it
 * asynchronously only once both the URI and a surface holder from TvSurfaceCallback.surfaceCreated
 * exist. The Tv* listeners registered on each new player write state, sizes, buffering and
 * capabilities back into the package-private fields here, then forward to client listeners. start,
 * pause and seekTo record the intent when the player is not ready, and the prepared and surface
 * callbacks apply it later.
 */
package com.letv.component.player.videoview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import java.io.IOException;
import java.util.Map;

public class VideoViewTV extends SurfaceView implements VideoPlayer {
    private final int connectTimeout;
    private final int readTimeout;

    protected Context context;

    /**
     * currentState is what the player has reached; targetState is what the caller asked for.
     * Values used: 0 after construction or release, 1 after prepareAsync, 2 once prepared, 3 after
     * start, 4 after pause, 5 on completion, -1 on error.
     */
    int currentState;
    int targetState;

    SurfaceHolder surfaceHolder;
    MediaPlayer mediaPlayer;

    private boolean aspectRatioLocked;

    /**
     * The video size comes from the player and the surface size from surfaceChanged; playback
     * start waits until the two are equal.
     */
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;

    private Uri uri;
    private Map<String, String> headers;

    /**
     * Filled in by TvPreparedListener from player metadata, and true whenever the metadata cannot
     * be read.
     */
    boolean seekForwardable;
    boolean seekBackwardable;
    boolean pausable;
    /**
     * pendingSeekPosition holds a seek requested before the player was ready; TvPreparedListener
     * and TvSurfaceCallback.surfaceChanged apply it. savedPosition is captured when the surface is
     * destroyed and set to 0 by every seekTo.
     */
    int pendingSeekPosition;
    protected int savedPosition;
    private int lastPosition;
    /**
     * Cached duration in milliseconds; -1 means not read yet, and openVideo resets it to -1.
     */
    private int duration;
    int bufferPercentage;

    MediaController mediaController;

    /**
     * Inner listeners are created once per view and registered on every new MediaPlayer in
     * openVideo; most of them forward to the client listener fields stored by the setOn...
     * methods.
     */
    SurfaceHolder.Callback surfaceCallback = new TvSurfaceCallback(this);
    MediaPlayer.OnVideoSizeChangedListener innerVideoSizeListener = new TvVideoSizeListener(this);
    private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    MediaPlayer.OnInfoListener innerInfoListener = new TvInfoListener(this);
    MediaPlayer.OnInfoListener infoListener;
    MediaPlayer.OnSeekCompleteListener innerSeekCompleteListener = new TvSeekCompleteListener(this);
    MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    MediaPlayer.OnPreparedListener innerPreparedListener = new TvPreparedListener(this);
    MediaPlayer.OnPreparedListener preparedListener;

    private final MediaPlayer.OnCompletionListener innerCompletionListener = new TvCompletionListener(this);
    MediaPlayer.OnCompletionListener completionListener;
    private final MediaPlayer.OnErrorListener innerErrorListener = new TvErrorListener(this);
    MediaPlayer.OnErrorListener errorListener;
    private final MediaPlayer.OnBufferingUpdateListener innerBufferingUpdateListener = new TvBufferingUpdateListener(this);
    MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

    private PlayerCallback playStateListener;

    /**
     * Sets the defaults, wires the surface callback through initVideoView and gives the view a
     * fixed background colour.
     */
    public VideoViewTV(Context context) {
        super(context);

        connectTimeout = 20000;
        readTimeout = 20000;
        currentState = 0;
        targetState = 0;
        surfaceHolder = null;
        mediaPlayer = null;
        aspectRatioLocked = false;
        savedPosition = 0;
        lastPosition = -1;

        this.context = context;
        initVideoView();
        setBackgroundColor(Color.argb(101, 99, 22, 0));
    }

    public VideoViewTV(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initVideoView();
    }

    public VideoViewTV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        connectTimeout = 20000;
        readTimeout = 20000;
        currentState = 0;
        targetState = 0;
        surfaceHolder = null;
        mediaPlayer = null;
        aspectRatioLocked = false;
        savedPosition = 0;
        lastPosition = -1;
        this.context = context;
        initVideoView();
    }

    /**
     * Clears any pending seek so the new video starts from 0, then tries to open it. If no surface
     * exists yet, openVideo does nothing and surfaceCreated opens the video later.
     */
    private void setVideoUri(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
        this.pendingSeekPosition = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Tears down the player and returns currentState to 0. openVideo passes false so a start
     * request (targetState 3) survives the reopen; surfaceDestroyed passes true so it is dropped.
     * Without a player, nothing changes, including targetState.
     */
    void release(boolean cleartargetstate) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();

            if (mediaPlayer != null) {
                mediaPlayer.setOnSeekCompleteListener(null);
                mediaPlayer.setOnInfoListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnVideoSizeChangedListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnBufferingUpdateListener(null);
            }

            mediaPlayer = null;
            currentState = 0;
            if (cleartargetstate) {
                targetState = 0;
            }
        }
    }

    /**
     * Registers TvSurfaceCallback so that surface creation, change and destruction drive
     * openVideo, start and release, and makes the view focusable so onKeyDown receives keys.
     */
    private void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(3);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = 0;
        targetState = 0;
    }

    final void openVideo() {
        if (uri != null && surfaceHolder != null) {
            // Ask the music service to pause its playback
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "pause");
            context.sendBroadcast(i);

            // Any previous player is released first while targetState is kept.
            release(false);
            try {

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnSeekCompleteListener(innerSeekCompleteListener);
                mediaPlayer.setOnInfoListener(innerInfoListener);
                mediaPlayer.setOnPreparedListener(innerPreparedListener);
                mediaPlayer.setOnVideoSizeChangedListener(innerVideoSizeListener);
                mediaPlayer.setOnCompletionListener(innerCompletionListener);
                mediaPlayer.setOnErrorListener(innerErrorListener);
                mediaPlayer.setOnBufferingUpdateListener(innerBufferingUpdateListener);

                // Reset so the duration and buffer values of a previous video are not reported for
                // this one.
                duration = -1;
                bufferPercentage = 0;

                mediaPlayer.setDataSource(context, uri, headers);

                // Notify the player callback once the data source is set
                if (playStateListener != null) {
                    playStateListener.onEvent();
                }

                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setScreenOnWhilePlaying(true);
                // Preparation is asynchronous: TvPreparedListener continues when it finishes and
                // moves currentState from 1 to 2.
                mediaPlayer.prepareAsync();
                currentState = 1;

                if ((mediaPlayer != null) && (mediaController != null)) {
                    mediaController.setMediaPlayer(this);
                    // The controller is anchored to the parent view when there is one, otherwise
                    // to this view. It starts disabled because state 1 is not a playback state,
                    // and TvPreparedListener enables it.
                    View anchorView = (getParent() instanceof View) ? (View) getParent() : this;
                    mediaController.setAnchorView(anchorView);
                    mediaController.setEnabled(isInPlaybackState());
                }
            } catch (IOException e) {
                // Setup failures go through the same inner error listener the player uses, with
                // code 1 and extra 0. That listener also sets both states to -1, hides the
                // controller and informs the client.
                currentState = -1;
                targetState = -1;
                innerErrorListener.onError(mediaPlayer, 1, 0);
            } catch (IllegalArgumentException e) {
                currentState = -1;
                targetState = -1;
                innerErrorListener.onError(mediaPlayer, 1, 0);
            } catch (Exception e) {
                // Other exceptions take the same route, and the error listener sets both states to
                // -1 itself.
                innerErrorListener.onError(mediaPlayer, 1, 0);
            }
        }
    }

    private void toggleMediaController() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    @Override
    public final void stopPlayback() {
        // Releases any player and returns both states to 0; mediaPlayer ends up null in every
        // case.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            currentState = 0;
            targetState = 0;
        }

        mediaPlayer = null;
    }

    @Override
    public final void setOnBufferingUpdateListener(android.media.MediaPlayer.OnBufferingUpdateListener mediaPlayerListener) {
        bufferingUpdateListener = mediaPlayerListener;
    }

    @Override
    public final void setOnCompletionListener(android.media.MediaPlayer.OnCompletionListener mediaPlayerListener) {
        completionListener = mediaPlayerListener;
    }

    @Override
    public final void setOnErrorListener(android.media.MediaPlayer.OnErrorListener mediaPlayerListener) {
        errorListener = mediaPlayerListener;
    }

    @Override
    public final void setOnInfoListener(android.media.MediaPlayer.OnInfoListener mediaPlayerListener) {
        infoListener = mediaPlayerListener;
    }

    @Override
    public final void setOnPreparedListener(android.media.MediaPlayer.OnPreparedListener mediaPlayerListener) {
        preparedListener = mediaPlayerListener;
    }

    @Override
    public final void setOnSeekCompleteListener(android.media.MediaPlayer.OnSeekCompleteListener mediaPlayerListener) {
        seekCompleteListener = mediaPlayerListener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(android.media.MediaPlayer.OnVideoSizeChangedListener mediaPlayerListener) {
        videoSizeChangedListener = mediaPlayerListener;
    }

    @Override
    public final void setPlayerCallback(PlayerCallback playerCallback) {
        playStateListener = playerCallback;
    }

    @Override
    public final void setVideoPath(String uri) {
        setVideoUri(Uri.parse(uri), null);
    }

    @Override
    public final void setVideoPathWithHeaders(String uri, Map<String, String> headers) {
        setVideoUri(Uri.parse(uri), headers);
    }

    @Override
    public final void enableAspectRatio() {
        aspectRatioLocked = true;
    }

    @Override
    public final boolean isAspectRatioEnabled() {
        return aspectRatioLocked;
    }

    @Override
    public boolean canPause() {
        return pausable;
    }

    @Override
    public boolean canSeekBackward() {
        return seekBackwardable;
    }

    @Override
    public boolean canSeekForward() {
        return seekForwardable;
    }

    @Override
    public final MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public final View getVideoView() {
        return this;
    }

    @Override
    public final boolean isNotPaused() {
        // True for every state except 4, the value pause() sets, so an idle or failed view also
        // counts as not paused.
        return currentState != 4;
    }

    public final boolean isInPlaybackState() {
        // Player queries are only made after preparation: -1 (error), 0 (no player or released)
        // and 1 (preparing) are excluded.
        return (mediaPlayer != null) && (currentState != -1) && (currentState != 0) && (currentState != 1);
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            // The value last stored by TvBufferingUpdateListener, reset to 0 by openVideo.
            return bufferPercentage;
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 outside a playback state, so the position read after release is 0.
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {

        if (isInPlaybackState()) {
            // The first positive duration from the player is cached, and a non-positive result is
            // read again on the next call. Outside a playback state, the cache is reset to -1 and
            // -1 is returned.
            if (this.duration > 0) {
                return this.duration;
            }

            this.duration = mediaPlayer.getDuration();

            return this.duration;
        } else {
            this.duration = -1;
            return this.duration;
        }
    }

    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;

        try {
            // Any exception from the player is swallowed and reported as not playing.
            isPlaying = isInPlaybackState() && mediaPlayer.isPlaying();
        } catch (Exception e) {
        }

        return isPlaying;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys in this list are never handled here and go straight to the superclass.
        boolean isKeyCodeSupported = (keyCode != 4) && (keyCode != 24) && (keyCode != 25) && (keyCode != 164) && (keyCode != 82) && (keyCode != 5) && (keyCode != 6);

        if ((isInPlaybackState()) && (isKeyCodeSupported) && (mediaController != null)) {
            // These two keys toggle between play and pause. The controller is shown when playback
            // pauses and hidden when it resumes.
            if ((keyCode == 79) || (keyCode == 85)) {
                if (mediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                } else {
                    start();
                    mediaController.hide();
                }

                return true;
            }

            // This key only starts playback, and the next pair only pause it; each key is consumed
            // even when the player is already in that state.
            if (keyCode == 126) {
                if (!mediaPlayer.isPlaying()) {
                    start();
                    mediaController.hide();
                }

                return true;
            }

            if ((keyCode == 86) || (keyCode == 127)) {
                if (mediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                }

                return true;
            }

            // Any other supported key toggles controller visibility and still reaches the
            // superclass.
            toggleMediaController();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starts from the video size adjusted to the parent's measure spec.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        // With the aspect lock on, only videos wider than 16:9 are fitted. Example: a 1920x800
        // video measured at 1280x720 gives 1920*9 > 800*16 and 1920*720 > 800*1280, so height
        // becomes 800*1280/1920 = 533. A 1920x1080 video fails the first test and keeps the
        // measured size.
        if ((aspectRatioLocked) && (videoWidth > 0) && (videoHeight > 0)) {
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
    public boolean onTouchEvent(MotionEvent event) {
        // Touches toggle the controller during playback; returning false leaves the event
        // unconsumed.
        if ((isInPlaybackState()) && (mediaController != null)) {
            toggleMediaController();
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if ((isInPlaybackState()) && (mediaController != null)) {
            toggleMediaController();
        }

        return false;
    }

    @Override
    public void pause() {
        // Only a prepared player that is actually playing is paused. targetState becomes 4 in
        // every case, so the prepared and surface callbacks will not start playback.
        if (isInPlaybackState()) {
            try {
                if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
                    mediaPlayer.pause();
                    currentState = 4;
                }
            } catch (Exception e) {
            }
        }

        targetState = 4;
    }

    @Override
    public void seekTo(int msec) {
        // Before preparation the position is stored and later applied by TvPreparedListener or
        // surfaceChanged; both branches set savedPosition to 0.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            pendingSeekPosition = 0;
            savedPosition = 0;
        } else {
            pendingSeekPosition = msec;
            savedPosition = 0;
        }
    }

    @Override
    public void start() {
        // targetState 3 is recorded even when the player is not prepared, so TvPreparedListener or
        // surfaceChanged starts playback once the player and surface are ready.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }

        targetState = 3;
    }
}
