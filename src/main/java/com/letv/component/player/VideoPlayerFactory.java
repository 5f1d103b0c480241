/*
 * Maps a VideoType to one concrete VideoPlayer view built with the caller's Context.
 * createVideoView is static and needs no factory object. getInstance lazily creates a single
 * shared factory under the class lock.
 */
package com.letv.component.player;

import android.content.Context;

import com.letv.component.player.videoview.VideoViewH264m3u8;
import com.letv.component.player.videoview.VideoViewH264mp4;
import com.letv.component.player.videoview.VideoViewH265flv;
import com.letv.component.player.videoview.VideoViewTV;

/**  
 * <p>Title: VideoPlayerFactory.java</p>  
 * <p>Description: 获取播放实例类</p>  
 */
public final class VideoPlayerFactory {
    
    /** singleton */
    private static VideoPlayerFactory instance = null;
    
    /**
     * <p>Title: VideoPlayerFactory</p>
     * <p>Description: </p>
     */
    private VideoPlayerFactory() {
        
    }
    
    /**
     * <p>Title: createVideoView</p>  
     * <p>Description: </p>  
     * @param context
     * @param videoType
     * @return
     */
    public static VideoPlayer createVideoView(final Context context, final VideoType videoType){
        // The result stays null only if no case matches. A null videoType throws
        // NullPointerException at the switch itself.
        VideoPlayer videoPlayer = null;
        switch (videoType) {
        case TV:
            videoPlayer = new VideoViewTV(context);
            break;
        case MOBILE_H264_MP4:
            videoPlayer = new VideoViewH264mp4(context);
            break;
        case MOBILE_H264_M3U8:
            videoPlayer = new VideoViewH264m3u8(context);
            break;
        // Each case builds a different view class with the same Context, so callers see only the
        // VideoPlayer interface.
        case MODILE_H265_FLV: 
            videoPlayer = new VideoViewH265flv(context);
            break;
        default:
            break;
        }
       return videoPlayer;
    }
    
    /**
     * <p>Title: getInstance</p>  
     * <p>Description: </p>  
     * @return
     */
    public static synchronized VideoPlayerFactory getInstance() {
        // The method is synchronized, so the null check and the creation happen under the class
        // lock, and concurrent first calls still produce one instance.
        if (null == instance) {
            instance = new VideoPlayerFactory();
        }
        return instance;
    }
}
