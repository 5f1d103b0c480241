package com.letv.component.player;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

import com.letv.component.player.listeners.PlayerCallback;

import java.util.Map;

/**  
 * <p>Title: VideoPlayer.java</p>  
 * <p>Description: 播放集中类，所有播放接口方法需实现此类</p>  
 */
public interface VideoPlayer extends MediaController.MediaPlayerControl {

    /**
     * <p>Title: setVideoPath</p>  
     * <p>Description: </p>  
     * @param videoPath
     */
    public void setVideoPath(final String videoPath);

    /**
     * <p>Title: setVideoPathWithHeaders</p>  
     * <p>Description: </p>  
     * @param videoPath
     * @param headers
     */
    public void setVideoPathWithHeaders(final String videoPath, final Map<String, String> headers);

    /**
     * <p>Title: getVideoView</p>  
     * <p>Description: </p>  
     * @return
     */
    public View getVideoView();

    /**
     * <p>Title: stopPlayback</p>  
     * <p>Description: </p>  
     */
    public void stopPlayback();

    /**
     * <p>Title: setPlayerCallback</p>  
     * <p>Description: </p>  
     * @param callback
     */
    public void setPlayerCallback(PlayerCallback callback);

    /**
     * <p>Title: setOnPreparedListener</p>  
     * <p>Description: </p>  
     * @param onPreparedListener
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener);

    /**
     * <p>Title: setOnCompletionListener</p>  
     * <p>Description: </p>  
     * @param onCompletionListener
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener);

    /**
     * <p>Title: setOnErrorListener</p>  
     * <p>Description: </p>  
     * @param onErrorListener
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener);

    /**
     * <p>Title: setOnSeekCompleteListener</p>  
     * <p>Description: </p>  
     * @param onSeekCompleteListener
     */
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener);

    /**
     * <p>Title: setOnVideoSizeChangedListener</p>  
     * <p>Description: </p>  
     * @param mOnVideoSizeChangedListener
     */
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener);

    /**
     * <p>Title: setOnBufferingUpdateListener</p>  
     * <p>Description: </p>  
     * @param mOnBufferingUpdateListener
     */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener);

    /**
     * <p>Title: setOnInfoListener</p>  
     * <p>Description: </p>  
     * @param onInfoListener
     */
    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener);

    /**
     * <p>Title: enableAspectRatio</p>  
     * <p>Description: </p>  
     */
    public void enableAspectRatio();

    /**
     * <p>Title: isAspectRatioEnabled</p>  
     * <p>Description: </p>  
     * @return
     */
    public boolean isAspectRatioEnabled();

    /**
     * <p>Title: getMediaPlayer</p>  
     * <p>Description: </p>  
     * @return
     */
    public MediaPlayer getMediaPlayer();

    /**
     * <p>Title: isNotPaused</p>  
     * <p>Description: </p>  
     * @return
     */
    public boolean isNotPaused();
}
