/*
 * Turns gesture detector callbacks into the helper's single-tap and double-tap events, and skips
 * them when the helper has no listener.
 */
package com.letv.commonplayer.player.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 单击与双击的手势回调
 * 
 */
final class TapListener implements GestureDetector.OnDoubleTapListener {

    private final GestureDetectorHelper host;

    TapListener(GestureDetectorHelper host) {
        this.host = host;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        // Consumes the double tap; the event itself is reported from onDoubleTapEvent instead.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        // Fires once, on the second tap's ACTION_UP, and not on its down or move events.
        if (host.listener != null && ev.getAction() == MotionEvent.ACTION_UP) {
            host.listener.onDoubleTap();
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if (host.listener != null) {
            host.listener.onSingleTap();
        }
        return true;
    }

}
