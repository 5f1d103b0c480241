/*
 * A FrameLayout that hands blurring to a GaussianBlurRenderer and draws the blurred image behind
 * its children. Construction reads an optional blur radius attribute. Each draw pass either feeds
 * the renderer's offscreen capture or paints the blur and then the children. The renderer gets
 * attach and detach calls only while blur is enabled.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.letv.shared.R;

public class BlurFrameLayout extends FrameLayout {
    private GaussianBlurRenderer mBlurRenderer;

    public BlurFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public BlurFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BlurFrameLayout(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        // With no attributes, as in the code-only constructor, the renderer's radius is never set
        // here.
        int radius = 0;
        this.mBlurRenderer = new GaussianBlurRenderer(this);
        if (attrs != null) {
            TypedArray sas = getContext().obtainStyledAttributes(attrs, R.styleable.LeBlurView);
            radius = sas.getDimensionPixelSize(R.styleable.LeBlurView_le_blur_radius, 0);
            this.mBlurRenderer.setBlurRadius(radius);
            sas.recycle();
        }
    }

    protected void dispatchDraw(Canvas canvas) {
        // A pass into the renderer's own offscreen canvas is a capture, so it blurs and returns
        // without drawing the children into it.
        if (this.mBlurRenderer.isOffscreenCanvas(canvas)) {
            this.mBlurRenderer.applyBlur();
            return;
        }
        // The blurred image is drawn first so the children paint over it.
        this.mBlurRenderer.drawToCanvas(canvas);
        super.dispatchDraw(canvas);
    }

    public boolean getBlurEnabled() {
        return this.mBlurRenderer.getBlurEnabled();
    }

    public int getBlurRadius() {
        return this.mBlurRenderer.getBlurRadius();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // While blur is disabled the renderer is not attached; setBlurEnabled attaches it if blur
        // is turned on later.
        if (this.mBlurRenderer.getBlurEnabled()) {
            this.mBlurRenderer.onAttachedToWindow();
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mBlurRenderer.getBlurEnabled()) {
            this.mBlurRenderer.onDetachedFromWindow();
        }
    }

    public void setBlurAfterView(View blurView) {
        this.mBlurRenderer.setBlurAfterView(blurView);
    }

    public void setBlurEnabled(boolean blurEnabled) {
        // An unchanged value does nothing, so the renderer never gets a second attach or detach in
        // a row.
        if (blurEnabled != this.mBlurRenderer.getBlurEnabled()) {
            this.mBlurRenderer.setBlurEnabled(blurEnabled);
            if (blurEnabled && isAttachedToWindow()) {
                this.mBlurRenderer.onAttachedToWindow();
                invalidate();
            }
            if (!blurEnabled && isAttachedToWindow()) {
                this.mBlurRenderer.onDetachedFromWindow();
                invalidate();
            }
        }
    }

    public void setBlurRadius(int blurRadius) {
        this.mBlurRenderer.setBlurRadius(blurRadius);
        // Redraws so the new radius shows even if nothing else changes.
        invalidate();
    }
}
