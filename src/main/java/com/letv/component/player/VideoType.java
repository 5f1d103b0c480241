package com.letv.component.player;

/**
 * <p>
 * Title: VideoType.java
 * </p>
 * <p>
 * Description:播放类型
 * </p>
 */
public enum VideoType {

    /** tv 盒子 FFM4V播放 */
    TV,

    /** mobile h264mp4播放 */
    MOBILE_H264_MP4,
    
    /** mobile h264m3u8播放 */
    MOBILE_H264_M3U8,

    /** mobile h265flv播放 */
    MODILE_H265_FLV
    
}
