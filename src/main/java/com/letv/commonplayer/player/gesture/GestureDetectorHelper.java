/*
 * The constructor installs this object as the view's touch listener and feeds every event to a
 * GestureDetector whose double-tap listener is TapListener. onTouch records the down point and
 * locks the drag to one axis once it moves more than 20 pixels. It then reports each move as a
 * fraction of the view's size.
 */
package com.letv.commonplayer.player.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reads touches on a view and reports them to a GestureListener: taps through TapListener,
 * drags here. A drag takes its direction from its first move: horizontal drags seek, vertical drags
 * on the left half set the brightness and on the right half the volume.
 */
public final class GestureDetectorHelper implements View.OnTouchListener {

    private static final int NONE = 0;
    private static final int HORIZONTAL = 1;
    private static final int VERTICAL = 2;

    GestureListener listener;

    private final View view;

    private final GestureDetector detector;

    private float downX;

    private float downY;

    private int mode = NONE;

    public GestureDetectorHelper(View view) {
        this.view = view;
        detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener());
        detector.setOnDoubleTapListener(new TapListener(this));
        view.setOnTouchListener(this);
    }

    public final void setGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        detector.onTouchEvent(ev);
        if (listener == null) {
            return true;
        }
        // At least 1, so the divisions below never divide by zero before layout.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            mode = NONE;
            listener.onGestureBegin();
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            // Example: down at (100, 200), move to (130, 210). dx 30 beats dy 10 and passes 20, so
            // the drag is horizontal, and on a 600-wide view the move reports 30 / 600 = 0.05.
            if (mode == NONE && Math.max(Math.abs(dx), Math.abs(dy)) > 20) {
                mode = Math.abs(dx) > Math.abs(dy) ? HORIZONTAL : VERTICAL;
                listener.onSwipeStop();
            }
            if (mode == HORIZONTAL) {
                listener.onSeekBackward(dx / width);
            } else if (mode == VERTICAL) {
                // Integer half of the width; upward drags give a positive value because dy is
                // negated.
                if (downX < width / 2) {
                    listener.onGestureVolume(-dy / height);
                } else {
                    listener.onGestureProgress(-dy / height);
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A cancelled drag also reports its final horizontal fraction.
            if (mode == HORIZONTAL) {
                listener.onSeekForward((ev.getX() - downX) / width);
            }
            mode = NONE;
            listener.onGestureEnd();
            break;
        default:
            break;
        }
        // Returning true consumes the whole stream, so the detector keeps seeing the moves and ups
        // it needs.
        return true;
    }
}
