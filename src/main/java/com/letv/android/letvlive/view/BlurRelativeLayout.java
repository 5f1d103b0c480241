/*
 * Wraps a RelativeLayout around a BlurHelper that it creates in every constructor and consults on
 * each draw. dispatchDraw asks the helper whether to skip the pass; otherwise it has the helper
 * draw onto the canvas before the children are drawn. The helper is registered on attach and
 * unregistered on detach when blur is enabled, and refreshBlur resets it and requests a redraw.
 */
package com.letv.android.letvlive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BlurRelativeLayout extends RelativeLayout {

    private BlurHelper blurHelper;

    public BlurRelativeLayout(Context context) {
        super(context);
        initBlurHelper();
    }

    public BlurRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBlurHelper();
    }

    public BlurRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBlurHelper();
    }

    // Private --------------------------------------------------------------------------------------

    private void initBlurHelper() {
        blurHelper = new BlurHelper(this);
    }

    // Public ---------------------------------------------------------------------------------------

    /**
     * Resets the blur effect and redraws the view.
     */
    public final void refreshBlur() {
        blurHelper.reset();
        invalidate();
    }

    // Lifecycle ------------------------------------------------------------------------------------

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // On a skipped pass neither the helper's drawing nor the children are drawn; the helper is
        // only told that the pass was skipped.
        if (blurHelper.shouldSkipDraw(canvas)) {
            blurHelper.onDrawSkipped();
        } else {
            blurHelper.drawBlur(canvas);
            super.dispatchDraw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (blurHelper.isBlurEnabled()) {
            blurHelper.register();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurHelper.isBlurEnabled()) {
            blurHelper.unregister();
        }
    }

}
