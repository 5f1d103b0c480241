/*
 * Runs on every raw touch of the cover view. It first signals onEnd. When a finger lifts, it acts
 * on the mode left by CoverGestureListener, resets zoom and mode, and signals onStart. It then
 * forwards the event to the view's gesture detector.
 */
package com.letv.android.letvlive.player.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class CoverTouchListener implements View.OnTouchListener {

    final PlayerCoverGestureImageView view;

    CoverTouchListener(final PlayerCoverGestureImageView view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        view.callback.onEnd();
        // Action 1 is ACTION_UP. Mode 20 calls onNext, mode 17 calls onCancel, mode 19 calls
        // onPrevious, and modes 16 and 0 trigger nothing.
        if (1 == event.getAction()) {
            view.zoom = 0;
            if (view.mode == 20) {
                if (view.callback != null) {
                    view.callback.onNext();
                }
            } else {
                if (view.mode == 17) {
                    if (view.callback != null) {
                        view.callback.onCancel();
                    }
                } else if (view.mode == 19 && view
                        .callback != null) {
                    view.callback.onPrevious();
                }
            }
            view.mode = 0;
            if (view.callback != null) {
                view.callback.onStart();
            }
        }
        // 把手势传递给手势控制方法
        return view.gestureDetector.onTouchEvent(event);
    }
}
