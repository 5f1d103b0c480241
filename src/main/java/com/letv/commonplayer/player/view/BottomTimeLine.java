/*
 * A plain view that tells a LayoutListener each time its width differs from the width it last
 * reported.
 */
package com.letv.commonplayer.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BottomTimeLine extends View {

    private LayoutListener listener;
    private int lastWidth;

    public BottomTimeLine(Context context) {
        super(context);
    }

    public BottomTimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomTimeLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setLayoutListener(LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // lastWidth is recorded only after a listener has been notified, so a width change that
        // happens before any listener is set is still reported once one is attached.
        if (lastWidth == 0 || lastWidth != getWidth()) {
            if (listener != null) {
                listener.onLayoutChanged();
                lastWidth = getWidth();
            }
        }
    }
}
