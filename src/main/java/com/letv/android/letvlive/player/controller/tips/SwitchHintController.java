/*
 * Shows a hint view that fades in and is faded out five seconds later, triggered when isActive is
 * called while armed. onSwitchChanged arms the controller and onChannelChanged disarms it. state
 * records progress: 0 before any hint, 1 after the first hint, and 2 after a hint shown on the
 * last channel of the list. The static suppressed flag is shared by every instance in the process,
 * and once release sets it, no hint is shown again.
 */
package com.letv.android.letvlive.player.controller.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.PlayerControllerBase;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.HandlerHolder;

import java.util.List;

public final class SwitchHintController extends PlayerControllerBase {

    private static boolean suppressed;

    private final List<ChannelInfo> channels;

    private final ChannelInfo lastChannel;

    final RelativeLayout hintView;

    private boolean armed;

    private ChannelInfo currentChannel;

    private int state;

    private final long displayDurationMs;

    private Animation fadeInAnim;

    Animation fadeOutAnim;

    public SwitchHintController(Context context, List<ChannelInfo> hasTip) {
        super();
        displayDurationMs = 5000;
        hintView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.send_gift_pannel_result_layout, null);
        hintView.setVisibility(View.GONE);
        this.channels = hasTip;
        // lastChannel is compared by identity, so only that same object counts as the last
        // channel; the list must not be empty.
        lastChannel = channels.get(channels.size() - 1);

        fadeInAnim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.switch_hint_fanin);
        fadeInAnim.setFillAfter(true);
        fadeOutAnim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.switch_hint_fanout);
        fadeOutAnim.setFillAfter(true);

    }

    @Override
    public void onChannelChanged(ChannelInfo currentChannel) {
        this.currentChannel = currentChannel;
        armed = false;
    }

    @Override
    public boolean onSwitchChanged(boolean isSwitching) {
        armed = true;
        return super.onSwitchChanged(isSwitching);
    }

    private final Runnable fadeOutTask = new HintAnimRunnable(this);

    @Override
    public boolean isActive() {
        // Trace: in state 0 on an ordinary channel the hint shows and state becomes 1. Further
        // ordinary channels show nothing, while the last channel shows it and sets state 2. After
        // that the hint never shows.
        if (!suppressed && armed && (state != 1 || currentChannel == lastChannel) && state != 2) {
            if (state == 0) {
                // 第一次显示
                state = 1;
            }

            if (currentChannel == lastChannel) {
                // 最后一个台
                state = 2;
            }

            hintView.setVisibility(View.VISIBLE);
            hintView.startAnimation(fadeInAnim);
            // Removing the pending fade-out first restarts the five-second timer instead of
            // stacking fade-outs.
            HandlerHolder.getMainHandler().removeCallbacks(fadeOutTask);
            HandlerHolder.getMainHandler().postDelayed(fadeOutTask, displayDurationMs);
        }
        // The answer is always false, whether or not a hint was shown.
        return false;
    }

    @Override
    public void onIndexChanged(int index) {
        super.onIndexChanged(index);

        // Index 0 removes a hint shown earlier at once and cancels its pending fade-out.
        if (index == 0 && state != 0) {
            hintView.setVisibility(View.GONE);
            hintView.clearAnimation();
            HandlerHolder.getMainHandler().removeCallbacks(fadeOutTask);
        }
    }

    @Override
    public void release() {
        super.release();
        if (!suppressed) {
            // Once any hint has been shown, suppressed becomes true and stays true.
            suppressed = state != 0;
        }
    }

    public View getHintView() {
        return hintView;
    }
}
