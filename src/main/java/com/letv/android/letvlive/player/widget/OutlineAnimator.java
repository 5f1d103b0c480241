/*
 * Fades the container's outline over 500 ms. Each run recomputes alpha from the elapsed time,
 * invalidates the container and reposts itself every 16 ms; once the time is up it sets alpha to
 * zero and stops.
 */
package com.letv.android.letvlive.player.widget;

import android.view.animation.AnimationUtils;

final class OutlineAnimator implements Runnable {

    final OutlineContainer container;

    OutlineAnimator(final OutlineContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        final long elapsed = AnimationUtils.currentAnimationTimeMillis() - container.startTime;
        if (elapsed >= 500L) {
            container.alpha = 0.0f;
            container.invalidate();
            container.stop();
        } else {
            // At 250 ms the input is 0.5, which gives an alpha of 0.875.
            container.alpha = container.interpolator.getInterpolation(1.0f - elapsed / 500.0f);
            container.invalidate();
            container.postDelayed(container.animationRunner, 16L);
        }
    }
}
