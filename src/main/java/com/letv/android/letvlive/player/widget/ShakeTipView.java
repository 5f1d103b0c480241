/*
 * Shows a string resource in a tip bar centred at the bottom of its parent, and can shake the bar
 * vertically to draw attention. The animation is cleared when the view leaves its window.
 */
package com.letv.android.letvlive.player.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.player.stream.ViewInflater;

public final class ShakeTipView extends RelativeLayout {

    private final int duration = 500;
    private final int distance = 10;
    private final int repeatCount = 3;

    private final TextView messageView;
    private final LayoutParams layoutParams;

    public ShakeTipView(final Context context) {
        super(context);
        final View view = ViewInflater.inflate(context, R.layout.view_shake_tip, this);
        messageView = (TextView) view.findViewById(R.id.shake_tip_message);
        // The tip's height comes from a dimension resource, while its width wraps the message.
        final int tipViewHeight = (int) getResources().getDimension(R.dimen.widget_view_tip_height);
        getResources().getDimension(R.dimen.player_landscape_gesture_width);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, tipViewHeight);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        setLayoutParams(layoutParams);
        // The bottom margin uses the fake shake tip top-margin dimension, which lifts the tip off
        // the parent's bottom edge.
        final int topMargin = (int) context.getResources().getDimension(R.dimen
                .player_vertical_fake_shake_tip_top_margin);
        layoutParams.setMargins(0, 0, 0, topMargin);
    }

    public void shake() {
        // Moves 10 pixels down and back. Three repeats in reverse mode make four 500 ms passes
        // (down, up, down, up), so the view ends where it started after 2 seconds.
        final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, distance);
        animation.setDuration(duration);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(Animation.REVERSE);
        setAnimation(animation);
        animation.start();
    }

    public void setMessage(final int resId) {
        messageView.setText(resId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }
}
