package com.letv.android.letvlive.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws a blurred copy of what lies behind a view. Before each frame it draws the window's root
 * view, scaled down, into a small bitmap (the view itself is skipped while this runs) and blurs
 * it; the view then draws that bitmap under its children.
 */
final class BlurHelper {

    /** Each side of the copy is this many times smaller than the view. */
    private static final int SCALE = 8;

    private static final int RADIUS = 2;

    final View targetView;

    /** Set while the helper is registered with the view tree. */
    boolean active;

    private final PreDrawListener preDrawListener = new PreDrawListener(this);

    private Bitmap bitmap;

    private Canvas captureCanvas;

    private boolean capturing;

    BlurHelper(View view) {
        this.targetView = view;
    }

    boolean isBlurEnabled() {
        return true;
    }

    void register() {
        active = true;
        targetView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    void unregister() {
        active = false;
        targetView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        reset();
    }

    /** Drops the copy, so the next frame takes a new one at the view's current size. */
    void reset() {
        bitmap = null;
        captureCanvas = null;
    }

    boolean shouldSkipDraw(Canvas canvas) {
        return capturing && canvas == captureCanvas;
    }

    /** Nothing to do: leaving this view out of its own copy is all the skip is for. */
    void onDrawSkipped() {
    }

    void drawBlur(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, targetView.getWidth(), targetView.getHeight()), null);
        }
    }

    /** Takes and blurs a new copy; runs before each frame. */
    void updateBlur() {
        int width = targetView.getWidth() / SCALE;
        int height = targetView.getHeight() / SCALE;
        if (width <= 0 || height <= 0 || capturing) {
            return;
        }
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(bitmap);
        }
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        bitmap.eraseColor(0);
        captureCanvas.save();
        captureCanvas.scale(1f / SCALE, 1f / SCALE);
        captureCanvas.translate(-location[0], -location[1]);
        capturing = true;
        try {
            targetView.getRootView().draw(captureCanvas);
        } finally {
            capturing = false;
            captureCanvas.restore();
        }
        blur(bitmap);
    }

    /** A box blur of RADIUS, along rows and then along columns. */
    private static void blur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boxPass(pixels, w, h, 1, w);
        boxPass(pixels, h, w, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxPass(int[] pixels, int length, int lines, int step, int lineStep) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                pixels[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
