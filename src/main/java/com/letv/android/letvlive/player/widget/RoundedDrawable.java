/*
 * Wraps one bitmap as a drawable: draw fills the current bounds through a BitmapShader, as an oval
 * or as a rectangle whose corners share one radius, then strokes a border over the same shape when
 * the border width is above zero. The setters only store values and return this so calls chain;
 * draw reads them each time. Alpha and colour filter reach the fill paint only.
 */
package com.letv.android.letvlive.player.widget;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView.ScaleType;

/**
 * Draws a bitmap with rounded corners (the top-left radius for all four) or as an oval, with an
 * optional border, for RoundedImageView.
 */
public class RoundedDrawable extends Drawable {
    private final Bitmap bitmap;
    /**
     * The fill paint: draw attaches the bitmap shader to it, and setAlpha and setColorFilter act
     * here, never on the border.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
    private Shader.TileMode tileModeY = Shader.TileMode.CLAMP;
    /**
     * Used as both the x and the y radius of every corner; 0 gives square corners.
     */
    private float cornerRadius;
    /**
     * Kept apart from the stroke width so that draw leaves the border out at 0 or below.
     */
    private float borderWidth;
    private boolean oval;

    RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Stroke style makes the border an outline instead of a second fill over the bitmap.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Null stays null; a RoundedDrawable is returned as it is.
     */
    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    /**
     * Bitmap drawables are wrapped; any other drawable is returned unchanged.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return fromBitmap(((BitmapDrawable) drawable).getBitmap());
        }
        return drawable;
    }

    public RoundedDrawable setScaleType(ScaleType scaleType) {
        return this;
    }

    public RoundedDrawable setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        return this;
    }

    public RoundedDrawable setBorderColor(ColorStateList colors) {
        // Only the list's default colour is used, so view states such as pressed never change the
        // border colour.
        borderPaint.setColor(colors.getDefaultColor());
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public RoundedDrawable setTileModeX(Shader.TileMode mode) {
        tileModeX = mode;
        return this;
    }

    public RoundedDrawable setTileModeY(Shader.TileMode mode) {
        tileModeY = mode;
        return this;
    }

    public RoundedDrawable setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        cornerRadius = topLeft;
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's pixel size; for example, a 120x80 bitmap reports 120
        // wide and 80 high.
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // The shader is rebuilt on every draw so that new tile modes take effect; with CLAMP, the
        // edge pixels stretch wherever the bounds are larger than the bitmap.
        paint.setShader(new BitmapShader(bitmap, tileModeX, tileModeY));
        RectF rect = new RectF(getBounds());
        if (oval) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        if (borderWidth > 0) {
            if (oval) {
                canvas.drawOval(rect, borderPaint);
            } else {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, because rounded or oval corners leave transparent areas
        // whatever the bitmap holds.
        return PixelFormat.TRANSLUCENT;
    }
}
