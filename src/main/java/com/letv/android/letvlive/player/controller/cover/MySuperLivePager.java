/*
 * Cover ViewPager that owns the fade-in and fade-out animations and two package-visible flags,
 * which the end listeners and the controller read. startFadeOut sets animating and clears
 * cancelled. cancelFade does the reverse and restores full alpha, so the fade-out end listener can
 * tell whether a fade was interrupted.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.player.widget.Refreshable;

/**
 * 覆盖层主ViewPager
 *
 */
public class MySuperLivePager extends ViewPager {
    /* 在覆盖层渐变消失时的Animation*/
    private Animation fadeOutAnimation;
    /* 在覆盖层渐近显示时的Animation*/
    private Animation fadeInAnimation;

    /** 取消动画*/
    boolean cancelled;
    /** 是否正在进行淡入淡出的动画*/
    boolean animating;
    /** 上下文*/
    private final Context context;
    /** ViewPager监听接口*/
    Refreshable coverListener;

    public MySuperLivePager(Context context) {
        super(context);
        this.context = context;
        initAnimations();
    }

    public MySuperLivePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    /**
     * Both constructors call this method, so the animations and listeners exist before
     * startFadeOut or cancelFade is called. Fill-after is set only on the fade-in animation.
     */
    private void initAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.pager_fade_in);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setAnimationListener(new FadeInEndListener(this));
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.pager_fade_out);
        fadeOutAnimation.setAnimationListener(new FadeOutEndListener(this));

        // Keeps up to three pages on each side of the current page attached.
        setOffscreenPageLimit(3);
    }

    /**
     * 取消淡入淡出的动画效果
     */
    public final void cancelFade() {
        // Stops both the view animation and any property animation, then marks the fade as
        // cancelled so that FadeOutEndListener skips the transparency and refresh.
        clearAnimation();
        animate().cancel();
        cancelled = true;
        fadeOutAnimation.reset();
        setAlpha(1.0F);
        animating = false;
    }

    public final void setCoverListener(Refreshable coverListener) {
        this.coverListener = coverListener;
    }

    /**
     * 开始播放渐变消失的动画
     */
    public final void startFadeOut() {
        // A second call during a fade-out does nothing, so queued disappear runs cannot restart
        // the animation.
        if (!animating) {
            clearAnimation();
            fadeInAnimation.reset();
            startAnimation(fadeOutAnimation);
            animating = true;
            cancelled = false;
        }
    }
}
