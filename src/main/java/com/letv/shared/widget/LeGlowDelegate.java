/*
 * Draws a press glow behind a host view and animates it on and off. setPressed runs a
 * ValueAnimator from the current progress to 1 (pressed) or 0 (released). onAnimationUpdate stores
 * each value in progress and invalidates the view. The host must call draw from its own drawing,
 * where progress sets the glow's scale and alpha. init has to run first, so that a view which
 * would otherwise skip drawing still reaches draw.
 */
package com.letv.shared.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws the press glow of a view: while pressed, a round rect in the press colour grows from the
 * view's size to backRoundRectPressScaleEnd times it and fades in to backRoundRectPressAlphaEnd.
 */
public class LeGlowDelegate implements ValueAnimator.AnimatorUpdateListener {
    final View view;
    float backRoundRectPressScaleEnd = 1.1f;
    int backRoundRectPressAlphaEnd = 0x33;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean animationEnabled = true;
    private float progress;
    private ValueAnimator animator;

    public LeGlowDelegate(View view) {
        this.view = view;
    }

    public void init() {
        view.setWillNotDraw(false);
    }

    public void draw(Canvas canvas) {
        // A progress of 0 means fully released, so nothing is painted.
        if (progress <= 0f) {
            return;
        }
        // Linear from 1 to the end scale; with the default 1.1 and progress 0.5, scale is 1.05 and
        // alpha is (int) (0x33 * 0.5) = 25.
        float scale = 1f + (backRoundRectPressScaleEnd - 1f) * progress;
        float halfWidth = view.getWidth() * scale / 2f;
        float halfHeight = view.getHeight() * scale / 2f;
        rect.set(view.getWidth() / 2f - halfWidth, view.getHeight() / 2f - halfHeight,
                view.getWidth() / 2f + halfWidth, view.getHeight() / 2f + halfHeight);
        paint.setAlpha((int) (backRoundRectPressAlphaEnd * progress));
        // The corner radius is an eighth of the shorter side; a 200x100 view at scale 1.1 gives
        // 220x110 and a radius of 13.75.
        float radius = Math.min(rect.width(), rect.height()) / 8f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void setBackRoundRectColor(int color) {
        paint.setColor(color);
    }

    public void setBackRoundRectScaleAlpha(int alpha) {
        backRoundRectPressAlphaEnd = alpha;
    }

    public void setBackRoundRectScaleMultiple(float multiple) {
        backRoundRectPressScaleEnd = multiple;
    }

    public void setPressed(boolean pressed) {
        float target = pressed ? 1f : 0f;
        // Cancelling stops the earlier animator before the new one starts, so two animators never
        // write progress at the same time.
        if (animator != null) {
            animator.cancel();
        }
        if (!animationEnabled) {
            progress = target;
            view.invalidate();
            return;
        }
        // Starting from the current progress rather than 0 lets a release during the press
        // animation reverse smoothly from where it is.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
