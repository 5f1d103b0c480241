package com.letv.commonplayer.player.gesture;

/**
 * Gestures on the player's overlay, as GestureDetectorHelper reports them. Values are fractions of
 * the view's size. Every callback does nothing; subclasses override the ones they handle.
 */
public abstract class GestureListener {

    public void onDoubleTap() {
    }

    public void onFlingEnd() {
    }

    public void onGestureBegin() {
    }

    public void onGestureEnd() {
    }

    /** Vertical drag on the right half. */
    public void onGestureProgress(float value) {
    }

    /** Vertical drag on the left half. */
    public void onGestureVolume(float value) {
    }

    public void onLongPress() {
    }

    public void onPanEnd() {
    }

    public void onPanStart() {
    }

    /** Horizontal drag while it moves. */
    public void onSeekBackward(float value) {
    }

    /** Horizontal drag when it ends. */
    public void onSeekForward(float value) {
    }

    public void onSingleTap() {
    }

    public void onSwipeStart() {
    }

    /** Start of a drag, once its direction is known. */
    public void onSwipeStop() {
    }
}
