/*
 * Callback for cover gestures: scroll offset, fling speed, previous, next, reset and cancel.
 */
package com.letv.android.letvlive.player.widget;

public interface GestureCallback {
	void onStart();
	void onScroll(float x);
	void onEnd();
	void onFling(float speedX);
	void onPrevious();
	void onNext();
	void onReset();
	void onCancel();
}
