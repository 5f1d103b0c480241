/*
 * Listener for the pager's fade-out. Unless cancelFade marked the pager cancelled during the
 * animation, it makes the pager transparent and calls refresh() on the cover listener. In every
 * case it clears animating so that startFadeOut can run again.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.view.animation.Animation;

/**
 * 渐变消失动画播放完成监听
 *
 */
final class FadeOutEndListener
        implements Animation.AnimationListener {

    private final MySuperLivePager pager;

    FadeOutEndListener(final MySuperLivePager pager) {
        this.pager = pager;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        if (!pager.cancelled) {
            pager.setAlpha(0.0F);
            pager.coverListener.refresh();
        }
        pager.animating = false;
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
