/*
 * Consumes double-tap events on the cover view without acting on them. On a confirmed single tap
 * it calls the view's callback onReset when a callback is set.
 */
package com.letv.android.letvlive.player.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class CoverDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    final PlayerCoverGestureImageView view;

    CoverDoubleTapListener(final PlayerCoverGestureImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        // With no callback set, the tap is still reported as consumed.
        if (view.callback != null) {
            view.callback.onReset();
        }
        return true;
    }
}
