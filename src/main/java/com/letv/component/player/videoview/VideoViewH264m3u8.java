/*
 * A SurfaceView that plays a URI through a NativePlayer and serves as the MediaPlayerControl for a
 * MediaController. setVideoPath stores the URI and calls openVideo, which creates, wires and
 * asynchronously prepares the player only once surfaceHolder is set. The internal listeners, built
 * with this view, are the ones registered on the player. The public setters only store client
 * listeners. pause, start and seekTo act on the player only in a playback state. Otherwise they
 * record targetState or seekWhenPrepared, and openVideo and resetPlayer(false) keep targetState.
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
import com.letv.media.NativePlayer;

import java.io.IOException;
import java.util.Map;

/**  
 * <p>Title: VideoViewH264m3u8.java</p>  
 * <p>Description: 点播播放实现类</p>  
 */
public class VideoViewH264m3u8 extends SurfaceView implements VideoPlayer {
    private final String tag = "VideoViewH264m3u8";
    
    private Uri videoUri;
    
    // All the stuff we need for playing and showing a video
    // 状态: -1 出错, 0 空闲, 1 准备中, 3 播放中, 4 暂停
    int currentState = 0;
    int targetState = 0;
    
    private final int connectTimeout=15000; 
    private final int readTimeout=15000;
    
    int surfaceWidth;
    int surfaceHeight;

    SurfaceHolder surfaceHolder = null;
    MediaPlayer mediaPlayer = null;
    /**
     * Cached by getDuration. The value -1 means unknown, and openVideo and every call outside a
     * playback state set it back to -1.
     */
    private int duration;
    /**
     * seekTo records the requested position here, in milliseconds, while the player is not in a
     * playback state. A direct seek and setVideoPath clear it to 0.
     */
    int seekWhenPrepared;

    private int pendingPosition = -1;
    /**
     * Only enableAspectRatio changes this, and only to true. onMeasure reads it.
     */
    private boolean aspectRatioEnabled = false;
    
    protected int seekOffset = 0;

    /**
     * start leaves the player alone while either flag is true.
     */
    private boolean isSuspended = false;
    private boolean isStopRequested = false;

    private Context context;
    private PlayerListener playerCallback;
    MediaController mediaController;
    /**
     * The client listeners are kept here by the public setters. The player itself has the internal
     * listeners that openVideo registers.
     */
    MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    MediaPlayer.OnCompletionListener onCompletionListener;
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnInfoListener onInfoListener;
    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    /**
     * These stay 0 from initVideoView until assigned. While both are 0, onMeasure uses only the
     * measure specs and skips the aspect correction.
     */
    public int videoHeight;
    public int videoWidth;
    /**
     * openVideo resets this to 0 for each new player. getBufferPercentage reports it whenever a
     * player exists.
     */
    int bufferPercentage;
    /**
     * These default to false, and the MediaPlayerControl queries return them unchanged.
     */
    boolean canSeekBackward;
    boolean canSeekForward;
    boolean canPause;
    
    /**
     * 视频分辨率变化监听器
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new M3u8VideoSizeListener(this);
    
    /**
     * 视频就绪监听器
     */
    MediaPlayer.OnPreparedListener preparedListener = new M3u8PreparedListener(this);
    
    /**
     * 视频播放结束监听器
     */
    private final MediaPlayer.OnCompletionListener completionListener = new M3u8CompletionListener(this);
    
    /**
     * 播放出错监听器
     */
    private final MediaPlayer.OnErrorListener errorListener = new M3u8ErrorListener(this);
    
    /**
     * 播放器缓冲数据监听器
     */
    private final MediaPlayer.OnBufferingUpdateListener bufferingListener = new M3u8BufferingUpdateListener(this);
    
    /**
     * 视频Seek完成监听器
     */
    private final MediaPlayer.OnSeekCompleteListener seekCompleteListener = new M3u8SeekCompleteListener(this);
    
    /**
     * 播放信息监听器
     */
    private final MediaPlayer.OnInfoListener infoListener = new M3u8InfoListener(this);
    
    /**
     * Surface回调
     */
    SurfaceHolder.Callback surfaceCallback = new M3u8SurfaceCallback(this);

    /**
     * <p>Title: VideoViewH264m3u8</p>  
     * <p>Description: </p>  
     * @param context
     */
    public VideoViewH264m3u8(Context context) {
        super(context);
        // The context is kept for the broadcast and for setDataSource in openVideo.
        this.context = context;
        initVideoView();
    }

    /**
     * <p>Title: VideoViewH264m3u8</p>
     * <p>Description: </p>
     * @param context
     * @param attrs
     */
    public VideoViewH264m3u8(Context context, AttributeSet attrs) {
        // This delegates to the three-argument constructor with defStyle 0.
        this(context, attrs, 0);
        this.context = context;
        initVideoView();
    }

    /**
     * <p>Title: VideoViewH264m3u8</p>
     * <p>Description: </p>
     * @param context
     * @param attrs
     * @param defStyle
     */
    public VideoViewH264m3u8(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initVideoView();
    }

    /**
     * <p>Title: resetPlayer</p>  
     * <p>Description: </p>
     */
    void resetPlayer(boolean clearTargetState) {
        // This does nothing without a player. reset and then release free the player, and nulling
        // the field makes isInPlaybackState false. Passing false keeps a start or pause requested
        // before or during reopening.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            refreshState();
            if (clearTargetState) {
                targetState = 0;
            }
        }
    }

    /**
     * <p>Title: initVideoView</p>  
     * <p>Description: </p>  
     */
    private void initVideoView() {
        // Zero sizes make onMeasure fall back to the measure specs until real sizes are set.
        videoWidth = 0;
        videoHeight = 0;
        // Surface lifecycle events from this holder go to surfaceCallback.
        getHolder().addCallback(surfaceCallback);
        // The view must be focusable so that onKeyDown receives media and D-pad keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        currentState = 0;
        refreshState();
        targetState = 0;
    }

    final void openVideo() {
        if (videoUri != null) {
            // Without a holder this only sets the surface type and makes the view visible. The
            // player is built only on a call made after surfaceHolder is set.
            if (surfaceHolder == null) {
                getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
                setVisibility(View.VISIBLE);
            } else {
                // This asks the stock Android music service to pause, so its audio does not play
                // over the video.
                Intent intent = new Intent("com.android.music.musicservicecommand");
                intent.putExtra("command", "pause");
                context.sendBroadcast(intent);
                // Passing false releases any earlier player but keeps targetState.
                resetPlayer(false);

                try {
                    mediaPlayer = new NativePlayer();
                    mediaPlayer.setOnPreparedListener(preparedListener);
                    mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
                    // Setting -1 makes getDuration ask the new player again.
                    duration = -1;
                    mediaPlayer.setOnCompletionListener(completionListener);
                    mediaPlayer.setOnErrorListener(errorListener);
                    mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
                    mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
                    mediaPlayer.setOnInfoListener(infoListener);
                    bufferPercentage = 0;
                    // The data source and display must be set before prepareAsync. prepareAsync
                    // returns at once, and preparedListener fires later while the state stays 1
                    // (preparing).
                    mediaPlayer.setDataSource(context, videoUri);
                    mediaPlayer.setDisplay(surfaceHolder);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.prepareAsync();
                    currentState = 1;
                    refreshState();
                    if (mediaPlayer != null && mediaController != null) {
                        mediaController.setMediaPlayer(this);
                        View anchorView;
                        if (this.getParent() instanceof View) {
                            anchorView = (View)this.getParent();
                        } else {
                            anchorView = this;
                        }

                        mediaController.setAnchorView((View)anchorView);
                        // The state is 1 here, so isInPlaybackState is false and the controller
                        // starts disabled.
                        mediaController.setEnabled(isInPlaybackState());
                    }
                } catch (IOException e) {
                    // Both states become -1, and the internal error listener is called directly
                    // with what 1 (MediaPlayer.MEDIA_ERROR_UNKNOWN) and extra 0, just as a player
                    // error would be.
                    String message = "Unable to open content: " + videoUri;
                    currentState = -1;
                    refreshState();
                    targetState = -1;
                    this.errorListener.onError(this.mediaPlayer, 1, 0);
                } catch (IllegalArgumentException e) {
                    String message = "Unable to open content: " + videoUri;
                    currentState = -1;
                    refreshState();
                    targetState = -1;
                    this.errorListener.onError(this.mediaPlayer, 1, 0);
                }

            }
        }
    }
    
    /**
     * Callers check that mediaController is non-null before calling this.
     */
    private void toggleMediaControls() {
        if(mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

       
    private boolean isInPlaybackState() {
        // This is true only when a player exists and the state is not -1, 0 or 1, which in
        // practice means 3 or 4. While preparing, getCurrentPosition therefore returns 0 and pause
        // does not reach the player.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    /**
     * 刷新状态
     */
    final void refreshState() {
        if (playerCallback != null) {
        }
    }

    /**
     * <p>Title: stopPlayback</p>
     * @see com.letv.component.player.VideoPlayer#stopPlayback()
     */
    @Override
    public final void stopPlayback() {
            // The player is stopped and then released, both states return to 0, and the view is
            // hidden. With no player, only refreshState runs.
            this.refreshState();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                currentState = 0;
                refreshState();
                targetState = 0;
                setVisibility(View.INVISIBLE);
            }
    }

    /**
     * <p>Title: setOnBufferingUpdateListener</p>
     * <p>Description: </p>
     * @param mOnBufferingUpdateListener
     */
    @Override
    public final void setOnBufferingUpdateListener(
            android.media.MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener) {
        // Like the other listener setters, this only stores the reference and does not touch the
        // current player.
        this.onBufferingUpdateListener = mOnBufferingUpdateListener;
    }

    /**
     * <p>Title: setOnCompletionListener</p>
     * <p>Description: </p>
     * @param onCompletionListener
     */
    @Override
    public final void setOnCompletionListener(
            MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    /**
     * <p>Title: setOnErrorListener</p>
     * <p>Description: </p>
     * @param onErrorListener
     */
    @Override
    public final void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * <p>Title: setOnInfoListener</p>
     * <p>Description: </p>
     * @param onInfoListener
     */
    @Override
    public final void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    /**
     * <p>Title: setOnPreparedListener</p>
     * <p>Description: </p>
     * @param onPreparedListener
     */
    @Override
    public final void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    /**
     * <p>Title: setOnSeekCompleteListener</p>
     * <p>Description: </p>
     * @param onSeekCompleteListener
     */
    @Override
    public final void setOnSeekCompleteListener(
            MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        this.onSeekCompleteListener = onSeekCompleteListener;
    }

    /**
     * <p>Title: setOnVideoSizeChangedListener</p>
     * <p>Description: </p>
     * @param onVideoSizeChangedListener
     */
    @Override
    public final void setOnVideoSizeChangedListener(
            android.media.MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
    }

    /**
     * <p>Title: setPlayerCallback</p>
     * <p>Description: </p>
     * @param playerCallback
     */
    @Override
    public final void setPlayerCallback(PlayerCallback playerCallback) {
    }

    /**
     * <p>Title: setVideoPath</p>
     * <p>Description: </p>
     * @param videoPath
     */
    @Override
    public final void setVideoPath(String videoPath) {
        // Setting seekWhenPrepared to 0 makes a new path start from the beginning unless seekTo is
        // called afterwards. requestLayout lets onMeasure run again for the new video.
        this.videoUri = Uri.parse(videoPath);
        this.seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
        String logText = "uri=" + videoUri.toString();
    }

    /**
     * <p>Title: setVideoPathWithHeaders</p>
     * <p>Description: </p>
     * @param videoPath
     * @param headers
     */
    @Override
    public final void setVideoPathWithHeaders(String videoPath, Map<String, String> headers) {
        
    }

    /**
     * <p>Title: enableAspectRatio</p>
     * <p>Description: </p>
     */
    @Override
    public final void enableAspectRatio() {
        this.aspectRatioEnabled = true;
    }

    /**
     * <p>Title: isAspectRatioEnabled</p>
     * <p>Description: </p>
     * @return
     */
    @Override
    public final boolean isAspectRatioEnabled() {
        return this.aspectRatioEnabled;
    }

    /**
     * <p>Title: canPause</p>  
     * <p>Description: </p>  
     * @return
     */
    @Override
    public boolean canPause() {
        return this.canPause;
    }
    
    /**
     * <p>Title: canSeekBackward</p>  
     * <p>Description: </p>  
     * @return
     */
    @Override
    public boolean canSeekBackward() {
        return this.canSeekBackward;
    }
    
    /**
     * <p>Title: canSeekForward</p>  
     * <p>Description: </p>  
     * @return
     */
    @Override
    public boolean canSeekForward() {
        return canSeekForward;
    }

    /**
     * <p>Title: getAudioSessionId</p>  
     * <p>Description: </p>  
     * @return
     */
    @Override
    public int getAudioSessionId() {
        // The value is a fixed 0, not a session read from the player.
        return 0;
    }

    /**
     * <p>Title: getBufferPercentage</p>  
     * <p>Description: </p>  
     * @return
     */
    @Override
    public int getBufferPercentage() {
        // This is reported as soon as a player exists, even while it is still preparing.
        return mediaPlayer != null?this.bufferPercentage:0;
    }

    /**
     * <p>Title: getCurrentPosition</p>  
     * <p>Description: </p>  
     * @return
     */
    @Override
    public int getCurrentPosition() {
        return this.isInPlaybackState()?this.mediaPlayer.getCurrentPosition():0;
    }

    /**
     * <p>Title: getDuration</p>  
     * <p>Description: </p>  
     * @return
     */
    @Override
    public int getDuration() {
        // The first positive value from the player is cached. A result of 0 or -1 is queried again
        // on the next call. For example, a reported 120000 is returned from the cache afterwards.
        // Outside a playback state the cache is reset to -1 and -1 is returned.
        if (this.isInPlaybackState()) {
            if (this.duration > 0) {
                return this.duration;
            } else {
                this.duration = this.mediaPlayer.getDuration();
                return this.duration;
            }
        } else {
            this.duration = -1;
            return this.duration;
        }
    }

    /**
     * <p>Title: getMediaPlayer</p>  
     * <p>Description: </p>  
     * @return
     */
    public final MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }
    
    /**
     * <p>Title: getVideoView</p>  
     * <p>Description: </p>  
     * @return
     */
    public final View getVideoView() {
        return this;
    }
    
    /**
     * <p>Title: isNotPaused</p>  
     * <p>Description: </p>  
     * @return
     */
    public final boolean isNotPaused() {
        // This is true for every state except 4, including idle, preparing and error.
        return this.currentState != 4;
    }
    
    /**
     * <p>Title: isPlaying</p>  
     * <p>Description: </p>  
     * @return
     */
    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * <p>Title: onKeyDown</p>  
     * <p>Description: </p>  
     * @see android.view.View#onKeyDown(int, android.view.KeyEvent)
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu, call and end-call keys always go straight to the superclass.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL;

        if (isInPlaybackState() && isKeyCodeSupported && mediaController != null) {
            // Headset hook and play/pause toggle playback and are consumed, returning true. Media
            // stop pauses and shows the controller only while playing. Any other supported key
            // toggles the controller and is still passed to the superclass.
            if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && mediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                } else {
                    toggleMediaControls();
                }
                return super.onKeyDown(keyCode, event);
            } else if (mediaPlayer.isPlaying()) {
                pause();
                mediaController.show();
            } else {
                start();
                mediaController.hide();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * <p>Title: onMeasure</p>  
     * <p>Description: </p>  
     * @see android.view.View#onMeasure(int, int)
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the video size only for an UNSPECIFIED spec and the spec size
        // otherwise. The correction runs only when the video is wider than 16:9. For example, a
        // 1920x800 video in a 1280x720 view gives 1920*720 > 800*1280, so the height becomes
        // 800*1280/1920 = 533. A 1280x720 video is exactly 16:9 and keeps the default size.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (aspectRatioEnabled && videoWidth > 0 && videoHeight > 0 && videoWidth * 9 > videoHeight * 16)
            if (videoWidth * height > videoHeight * width)
                height = (videoHeight * width) / videoWidth;
            else
                if (videoWidth * height < videoHeight * width)
                    width = (videoWidth * height) / videoHeight;
        setMeasuredDimension(width, height);

    }

    /**
     * <p>Title: onTouchEvent</p>  
     * <p>Description: </p>  
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     * @param motionEvent
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The controller is toggled, but false is returned, so the event is not consumed here.
        if (isInPlaybackState() && mediaController != null) {
            toggleMediaControls();
        }
        return false;
    }
    
    /**
     * <p>Title: onTrackballEvent</p>  
     * <p>Description: </p>  
     * @see android.view.View#onTrackballEvent(android.view.MotionEvent)
     * @param motionEvent
     * @return
     */
    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent) {
        if (isInPlaybackState() && mediaController != null) {
            toggleMediaControls();
        }
        return false;
    }

    /**
     * <p>Title: pause</p>  
     * <p>Description: </p>  
     */
    @Override
    public void pause() {
        // targetState is recorded as 4 even when the player is not playing.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
            refreshState();
        }
        targetState = 4;
    }

    /**
     * <p>Title: seekTo</p>  
     * <p>Description: </p>  
     * @param msec
     */
    @Override
    public void seekTo(int msec) {
        // In a playback state the seek goes to the player at once. Otherwise the position waits in
        // seekWhenPrepared. seekOffset is cleared in both cases.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
            this.seekOffset = 0;
        } else {
            seekWhenPrepared = msec;
            this.seekOffset = 0;
        }
    }
    
    /**
     * <p>Title: start</p>  
     * <p>Description: </p>  
     */
    @Override
    public void start() {
        // targetState becomes 3 even when the player is not started, so a start requested while
        // preparing is still recorded.
        if (!isSuspended && !isStopRequested && isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
            refreshState();
        }
        targetState = 3;
        refreshState();
    }
    
    
}
