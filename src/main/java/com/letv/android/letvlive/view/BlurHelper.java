package com.letv.android.letvlive.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Draws a blurred copy of what lies behind a view. Before each frame it draws the window's root
 * view, scaled down, into a small bitmap (the view itself is skipped while this runs) and blurs
 * it; the view then draws that bitmap under its children.
 */
final class BlurHelper implements ViewTreeObserver.OnPreDrawListener {

    /** Each side of the copy is this many times smaller than the view. */
    private static final int SCALE = 8;

    private static final int RADIUS = 2;

    private final View view;

    private Bitmap bitmap;

    private Canvas captureCanvas;

    private boolean capturing;

    BlurHelper(View view) {
        this.view = view;
    }

    boolean isBlurEnabled() {
        return true;
    }

    void register() {
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    void unregister() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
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
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, view.getWidth(), view.getHeight()), null);
        }
    }

    @Override
    public boolean onPreDraw() {
        int width = view.getWidth() / SCALE;
        int height = view.getHeight() / SCALE;
        if (width <= 0 || height <= 0 || capturing) {
            return true;
        }
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(bitmap);
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        bitmap.eraseColor(0);
        captureCanvas.save();
        captureCanvas.scale(1f / SCALE, 1f / SCALE);
        captureCanvas.translate(-location[0], -location[1]);
        capturing = true;
        try {
            view.getRootView().draw(captureCanvas);
        } finally {
            capturing = false;
            captureCanvas.restore();
        }
        blur(bitmap);
        return true;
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
