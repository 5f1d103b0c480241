/*
 * On each layout pass while editing, resets the input state once more than 500 ms have passed
 * since the last touch recorded by TouchActivityListener. Layout passes right after that touch are
 * therefore ignored.
 */
package com.letv.android.letvlive.capturescreen;

import android.view.ViewTreeObserver;

final class LayoutReadyListener
        implements ViewTreeObserver.OnGlobalLayoutListener{
  final CaptureShareActivity activity;

  LayoutReadyListener(CaptureShareActivity activity) {
    this.activity = activity;
  }

  public final void onGlobalLayout() {
    if ((activity.editing) &&
            (System.currentTimeMillis() - activity.lastTime > 500L))
      activity.resetInputState();
  }
}
