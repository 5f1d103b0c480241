/*
 * Draws a press effect over a LinearLayout's children by handing the work to a LeGlowDelegate
 * bound to this view. The constructor reads the styled attributes into the delegate. Attaching to
 * a window calls the delegate's init, dispatchDraw asks it to draw, and setPressed passes the
 * pressed state to it.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.letv.shared.R;

public class LeGlowLinearLayout extends LinearLayout {
    private LeGlowDelegate mDelegate;

    public LeGlowLinearLayout(Context context) {
        this(context, null);
    }

    public LeGlowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeGlowLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Create the delegate before reading attributes, because the scale and alpha defaults come
        // from its current fields.
        this.mDelegate = new LeGlowDelegate(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LeGlowDelegate);
        setEnabledAnimation(ta.getBoolean(R.styleable.LeGlowDelegate_leGlowEnabledAnim, true));
        setPressColor(ta.getInt(R.styleable.LeGlowDelegate_leGlowPressColor, Color.BLACK));
        setPressScaleMultiple(ta.getFloat(R.styleable.LeGlowDelegate_leGlowPressScaleMultiple, this.mDelegate.backRoundRectPressScaleEnd));
        setPressScaleAlpha(ta.getInt(R.styleable.LeGlowDelegate_leGlowPressScaleAlpha, this.mDelegate.backRoundRectPressAlphaEnd));
        // Return the TypedArray to the framework once it has been read; it must not be used after
        // this.
        ta.recycle();
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing after super puts the delegate's output on top of every child.
        this.mDelegate.draw(canvas);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.mDelegate.init();
    }

    public void setEnabledAnimation(boolean enabled) {
        this.mDelegate.setAnimationEnabled(enabled);
    }

    public void setPressColor(int color) {
        this.mDelegate.setBackRoundRectColor(color);
    }

    public void setPressScaleAlpha(int alpha) {
        this.mDelegate.setBackRoundRectScaleAlpha(alpha);
    }

    public void setPressScaleMultiple(float multiple) {
        this.mDelegate.setBackRoundRectScaleMultiple(multiple);
    }

    public void setPressed(boolean pressed) {
        // Update the delegate before the framework handles the pressed change.
        this.mDelegate.setPressed(pressed);
        super.setPressed(pressed);
    }
}
