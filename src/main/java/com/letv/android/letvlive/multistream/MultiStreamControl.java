/*
 * Declares how callers drive several live preview streams by index. Callers can stop, pause,
 * resume or reset one stream or all of them, query their state, and manage auto-play, suspension
 * and overlays.
 */
package com.letv.android.letvlive.multistream;

import android.view.ViewGroup;

/**
 * 直播多链状态控制接口.
 *
 */
public interface MultiStreamControl {

	void setAutoPlay(boolean autoPlay);

	void resetAll();

	void stopAll();

	void stopStream(int streamIndex);

	void pauseStream(int streamIndex);

	boolean isPaused(int streamIndex);

	void resumeStream(int streamIndex);

	boolean isAllPlaying();

	boolean isPlaying(int streamIndex);

	void setSuspended();

	void clearSuspended();
	
	boolean isAutoPlay();
	
	/**
	 * resetAll and the player error callback both call this with resetOverlay set to true.
	 */
	void resetStream(int streamIndex, boolean resetOverlay);
	
	void attachViews(ViewGroup videoLayout, ViewGroup container);
	
	void checkOverlays();
	
	void rescheduleOverlays();
}
