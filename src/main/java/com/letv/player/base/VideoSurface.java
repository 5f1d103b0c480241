/*
 * Abstract contract for a video surface: subclasses supply its SurfaceHolder and MediaPlayer, and
 * get and set its layout params.
 */
package com.letv.player.base;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

/**
 * 视频Surface基类
 * 
 */
public abstract class VideoSurface {

	public abstract SurfaceHolder getSurfaceHolder();
	
	public abstract MediaPlayer getMediaPlayer();
	
	public abstract void setLayoutParams(ViewGroup.LayoutParams params);
	
	public abstract ViewGroup.LayoutParams getLayoutParams();


}
