/*
 * Applies the cubic ease-out curve 1 + (t - 1)^3, which maps 0 to 0 and 1 to 1; for t = 0.2 it
 * gives 0.488.
 */
package com.letv.android.letvlive.player.widget;

import android.view.animation.Interpolator;

final class OutlineInterpolator implements Interpolator {

    final OutlineContainer container;

    OutlineInterpolator(final OutlineContainer container) {
        this.container = container;
    }

    @Override
    public float getInterpolation(final float input) {
        return 1.0f + (input - 1.0f) * (input - 1.0f) * (input - 1.0f);
    }
}
