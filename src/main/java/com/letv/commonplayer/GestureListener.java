/*
 * Base gesture callback that gives every gesture a default returning false, so subclasses override
 * only the gestures they handle.
 */
package com.letv.commonplayer;

public abstract class GestureListener {
    public boolean onSingleTap() {
        return false;
    }

    public boolean onBrightnessDrag(final float distance) {
        return false;
    }

    public boolean onVolumeDrag(final float distance, final boolean isFinish) {
        return false;
    }

    public boolean onSeek(final float distance) {
        return false;
    }
}
