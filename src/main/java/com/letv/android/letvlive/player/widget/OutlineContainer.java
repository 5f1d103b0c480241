/*
 * Frames its children with a stroked rectangle drawn after them, inset by a resource dimension and
 * tinted with JazzyViewPager.outlineColor at the current alpha. Construction sets up the paint and
 * equal padding on all sides so children sit inside the outline. As an Animatable, start records
 * the animation start time and posts the OutlineAnimator runnable once per run; that runnable and
 * the OutlineInterpolator are both built with this container. resetAlpha returns the outline to
 * full opacity.
 */
package com.letv.android.letvlive.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.letv.android.letvlive.R;

public class OutlineContainer extends FrameLayout implements Animatable {
	/**
	 * Guards start so a second call while running neither resets startTime nor posts the runnable
	 * again.
	 */
	private boolean running = false;

	long startTime;
	/**
	 * Opacity from 0 to 1; dispatchDraw converts it to 0–255, so 0.5 gives (int)127.5 = 127.
	 */
	float alpha = 1f;
	final Interpolator interpolator = new OutlineInterpolator(this);

	final Runnable animationRunner = new OutlineAnimator(this);

	private Paint paint;

	public OutlineContainer(final Context context) {
		super(context);
		initPaint();
	}

	public OutlineContainer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public OutlineContainer(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(getResources().getDimensionPixelSize(
				R.dimen.view_pager_outline_width));
		paint.setColor(getResources().getColor(
				R.color.app_theme_color));
		paint.setStyle(Style.STROKE);
		int padding = getResources().getDimensionPixelSize(
				R.dimen.view_pager_outline_padding);

		// The same padding on all four sides keeps children inside the outline stroke.
		OutlineContainer.this.setPadding(padding, padding, padding, padding);
	}

	public final void resetAlpha() {
		alpha = 1f;
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {
		super.dispatchDraw(canvas);
		final int pad = getResources().getDimensionPixelSize(
				R.dimen.view_pager_outline_rect_padding);

		// Paint.setColor also resets alpha, so the color is synced before setAlpha; a change to
		// the static outline color shows on the next draw.
		if (paint.getColor() != JazzyViewPager.outlineColor) {
			paint.setColor(JazzyViewPager.outlineColor);
		}

		paint.setAlpha((int) (alpha * 255));

		// Uses measured size, so the rectangle is inset by pad on every side.
		final Rect rect = new Rect(pad, pad, getMeasuredWidth() - pad,
				getMeasuredHeight() - pad);
		canvas.drawRect(rect, paint);
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void start() {
		if (!running) {
			running = true;
			startTime = AnimationUtils.currentAnimationTimeMillis();
			post(animationRunner);
		}
	}

	@Override
	public void stop() {
		// Only clears the flag, so isRunning reports false and a later start can post the runnable
		// again.
		if (running) {
			running = false;
		}
	}
}
