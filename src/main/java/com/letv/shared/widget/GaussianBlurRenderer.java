/*
 * Ties a view's draw cycle to an offscreen copy of what lies behind it. Attach and detach add and
 * remove the pre-draw hook, onPreDraw refreshes the bitmap, applyBlur replaces it with a blurred
 * copy and drawToCanvas paints the result. The bitmap, its canvas and the RenderScript context are
 * shared across these calls.
 */
package com.letv.shared.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.RenderScript;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Blurs what lies behind a view: before each draw it paints the view named by setBlurAfterView
 * (by default the root view) into an offscreen bitmap; the view, reached on that canvas, blurs it
 * there (applyBlur) and then draws the bitmap as its background.
 */
public class GaussianBlurRenderer implements ViewTreeObserver.OnPreDrawListener {
    private final View view;
    private View blurAfterView;
    private boolean blurEnabled = true;
    private int blurRadius = 10;
    private Bitmap bitmap;
    private Canvas offscreenCanvas;
    private RenderScriptGaussianBlur blur;
    private RenderScript renderScript;

    public GaussianBlurRenderer(View view) {
        this.view = view;
    }

    public boolean isOffscreenCanvas(Canvas canvas) {
        return canvas == offscreenCanvas;
    }

    public void applyBlur() {
        if (bitmap != null) {
            if (blur == null) {
                // RenderScript is created on first use and again after each detach, since
                // onDetachedFromWindow destroys it.
                renderScript = RenderScript.create(view.getContext());
                blur = new RenderScriptGaussianBlur(renderScript);
            }
            bitmap = blur.blur(blurRadius, bitmap);
        }
    }

    public void drawToCanvas(Canvas canvas) {
        if (blurEnabled && bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onPreDraw() {
        View source = blurAfterView != null ? blurAfterView : view.getRootView();
        if (blurEnabled && view.getWidth() > 0 && view.getHeight() > 0) {
            // A new bitmap and canvas are made only when the view's size changes, so frames of
            // steady size reuse the same buffer.
            if (bitmap == null || bitmap.getWidth() != view.getWidth() || bitmap.getHeight() != view.getHeight()) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                offscreenCanvas = new Canvas(bitmap);
            }
            int[] from = new int[2];
            int[] to = new int[2];
            source.getLocationInWindow(from);
            view.getLocationInWindow(to);
            offscreenCanvas.save();
            // Shifts by the gap between the two window positions. With the source at (0, 0) and
            // the view at (0, 300) the shift is (0, -300), so the source's pixels behind the view
            // land at the bitmap's origin.
            offscreenCanvas.translate(from[0] - to[0], from[1] - to[1]);
            // When the source contains this view, its own draw reaches this canvas too, which
            // isOffscreenCanvas lets it detect.
            source.draw(offscreenCanvas);
            offscreenCanvas.restore();
        }
        // Returning true lets the frame's drawing go ahead.
        return true;
    }

    public boolean getBlurEnabled() {
        return blurEnabled;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public void onAttachedToWindow() {
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    public void onDetachedFromWindow() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (renderScript != null) {
            blur = null;
            renderScript.destroy();
            renderScript = null;
        }
    }

    public void setBlurAfterView(View blurView) {
        blurAfterView = blurView;
    }

    public void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
    }
}
