/*
 * Draws a bitmap span centred vertically in its text line and sets the line metrics around the
 * bitmap's middle. getSize runs first and fixes the width and the font metrics. draw then offsets
 * the bitmap from the top of the line. Both read the drawable that ImageSpan built from the
 * bitmap.
 */
package com.letv.android.letvlive.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    private Drawable fallbackDrawable;

    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b, 1);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                           int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // Center the drawable vertically within the line
        canvas.save();
        int trans = ((bottom - top) - drawable.getBounds().bottom) / 2;
        canvas.translate(x, (top + trans));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end,
                             Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            drawable = fallbackDrawable;
        }
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;
            // Places a band half the font height tall around the middle of the drawable. For
            // example, a font 40 px tall and a drawable 30 px tall give centeredTop 15-10=5 and
            // centeredBottom 15+10=25, so ascent is -25 and descent is 5.
            int centeredTop = drHeight / 2 - fontHeight / 4;
            int centeredBottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -centeredBottom;
            fm.top = -centeredBottom;
            fm.bottom = centeredTop;
            fm.descent = centeredTop;
        }
        // The advance width is the right edge of the bounds, which equals the width only when the
        // bounds start at x 0.
        return rect.right;
    }
}
