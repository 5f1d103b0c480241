/*
 * A TextView drawn over a filled circle and measured as a square so the circle fits;
 * setBackgroundColor changes the circle's color rather than a real background.
 */
package com.letv.commonplayer.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.resource.ColorIds;

public class CircleView extends TextView {

    private final Paint fillPaint = new Paint();
    /**
     * Filter that turns on anti-aliasing and bitmap filtering for the canvas before the circle is
     * painted.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle(context);
    }

    private void applyStyle(Context context) {
        setTextColor(context.getResources().getColor(ColorIds.circle_text));
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        int x = getWidth() / 2;
        int y = getHeight() / 2;
        // Radius is half the larger side; because onMeasure makes the view square, a 48×48 view
        // gets radius 24 and the circle touches every edge.
        int radius = Math.max(getWidth(), getHeight()) / 2;
        canvas.drawCircle(x, y, radius, fillPaint);
        // The circle is painted first so the text drawn by super.draw lands on top of it.
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides take the larger dimension, so a 60×40 text measure becomes 60×60.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    public void setBackgroundColor(int color) {
        fillPaint.setColor(color);
    }
}
