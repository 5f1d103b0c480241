/*
 * Receives the cover gestures that CoverGestureCallback forwards, with drag distances as floats.
 */
package com.letv.android.letvlive.player.controller.cover;

public interface CoverGestureListener {
    void onTap();
    void onHorizontalDrag(float f);
    void onDoubleTap();
    void onVerticalDrag(float f);
    void onDragEnd();
    void onLongPress();
    void onSwipeFinish();
}
