/*
 * A single-line TextView that ends in an ellipsis until startMarquee switches it to scrolling.
 */
package com.letv.commonplayer.player.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollTextView extends TextView {

    public ScrollTextView(Context context) {
        super(context);
        setupMarquee();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupMarquee();
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupMarquee();
    }

    private void setupMarquee() {
        // The view is clickable and focusable in touch mode so that requestFocus in startMarquee
        // can succeed, since TextView runs its marquee only for a focused or selected view.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // A repeat limit of 1 makes the text scroll through once.
        setMarqueeRepeatLimit(1);
    }

    public final void startMarquee() {
        requestFocus();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }
}
