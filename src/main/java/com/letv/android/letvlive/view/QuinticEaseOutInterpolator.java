/*
 * Quintic ease-out timing curve that starts fast and slows toward the end.
 */
package com.letv.android.letvlive.view;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        float value = input;
        // Computes (t-1)^5 + 1. For example, t 0 gives 0, t 0.5 gives 0.96875 and t 1 gives 1.
        return ((value - 1) * ((value - 1) * (value - 1) * (value - 1) * (value - 1)) + 1);
    }
}
