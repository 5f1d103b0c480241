/*
 * Listener for the pager's fade-in animation. When the animation ends it sets the view's alpha to
 * fully opaque; start and repeat events are ignored.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.view.animation.Animation;

/**
 * 渐入动画播放完成监听
 *
 */
final class FadeInEndListener
        implements Animation.AnimationListener {

    private final MySuperLivePager pager;

    FadeInEndListener(final MySuperLivePager pager) {
        this.pager = pager;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        pager.setAlpha(1.0F);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
