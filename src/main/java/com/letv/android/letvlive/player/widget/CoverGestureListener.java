/*
 * Turns scrolls on the cover view into state shared with the view and its callback. Two-finger
 * scrolls, and one-finger scrolls in the middle band, add to zoom and set a numeric mode that
 * CoverTouchListener acts on when the finger lifts. One-finger scrolls near the right or left edge
 * add height-normalized progress to lastX or lastY and report it through the callback. onDown
 * clears both progress values.
 */
package com.letv.android.letvlive.player.widget;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import com.letv.android.letvlive.player.stream.ChannelHelper;

final class CoverGestureListener implements GestureDetector.OnGestureListener {

    final PlayerCoverGestureImageView view;

    CoverGestureListener(final PlayerCoverGestureImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        view.lastY = 0.0f;
        view.lastX = 0.0f;
        if (view.callback != null) {
            view.callback.onPrevious();
        }
        return true;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final
    float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
                            final float distanceY) {
        int pointerCount = e2.getPointerCount();
        if (pointerCount == 2) {
            // distanceY is the previous y minus the current y, so an upward move grows zoom. With
            // a height of 1000, zoom above 300 sets mode 17, zoom below -300 sets mode 16, and
            // anything else sets 0.
            view.zoom += distanceY;
            if (view.zoom > 0) {
                if (view.zoom > 0.3F * view.getHeight()) {
                    view.mode = 17;
                } else {
                    view.mode = 0;
                }
            } else {
                if (view.zoom < -0.3F * view.getHeight()) {
                    view.mode = 16;
                } else {
                    view.mode = 0;
                }
            }
        }
        if (pointerCount == 1) {
            // Each edge band is half the width, or one sixth of it for special or multi-program
            // channels. On a 1080-wide view the sixth gives bands at x above 900 and x below 180,
            // and the area between goes to zoom.
            float chgFactor = 0.5f;
            if (ChannelHelper.isSpecialType(view.channelInfo)|| ChannelHelper.isMultiProgram(view.channelInfo)) {
                chgFactor = chgFactor / 3f;
            }
            // Only mostly vertical scrolls are handled
            if (Math.abs(distanceY) > 4 * Math.abs(distanceX)) {
                if (e1.getX() > (1.0f - chgFactor) * view.getWidth()) {
                    // A 96-pixel upward move on a 1920-high view adds 0.05.
                    view.lastX += distanceY / view.getHeight();
                    if (view.callback != null) {
                        view.callback.onScroll(view.lastX);
                    }
                } else {
                    if (e1.getX() < view.getWidth() * chgFactor) {
                        view.lastY += distanceY / view.getHeight();
                        Log.d("SuperLive", "this.leftProgress: "+view.lastY);
                        if (view.callback != null) {
                            view.callback.onFling(view.lastY);
                        }
                    } else {
                        view.zoom += distanceY;
                        if (view.callback != null) {
                            // Mode changes only when a callback is set and zoom passes 5% of the
                            // height, which is 50 on a 1000-high view; inside that band the
                            // previous mode is kept.
                            if (view.zoom > 0.05F * view.getHeight()) {
                                view.mode = 20;
                            } else if (view.zoom < -0.05F * view.getHeight()) {
                                view.mode = 19;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onShowPress(final MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        return false;
    }
}
