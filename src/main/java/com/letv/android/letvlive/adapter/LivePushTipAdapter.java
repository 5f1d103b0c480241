/*
 * Supplies the pages of a pager that shows live push tips. createView reuses a view from
 * recycledViews when one is available, or else inflates one and stores its three TextViews in a
 * PushTipHolder set as the view's tag. It then fills the texts from the LivePushTipData at that
 * position and attaches a click wrapper. The wrapper sends the page position to clickListener.
 * Returning POSITION_NONE makes the pager rebuild every page on a data change.
 */
package com.letv.android.letvlive.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.player.stream.ViewInflater;
import com.letv.android.letvlive.push.view.LivePushTip;

public final class LivePushTipAdapter extends BasePagerAdapter {

    /**
     * Overwritten on every createView call, so it only refers to the most recently created page.
     */
    private PushTipHolder holder;

    public LivePushTipAdapter(Context context) {
        super(context);
    }

    //当前item显示的是哪个视图
    @Override
    public final Object createView(int position) {
        holder = null;
        View view;
        if (recycledViews.isEmpty()) {
            holder = new PushTipHolder(this);
            view = ViewInflater.inflate(context, R.layout.live_push_tip_item2, null);
            holder.nameText = (TextView) view.findViewById(R.id.name_text);
            holder.subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
            holder.badgeText = (TextView) view.findViewById(R.id.push_tip_btn);
            view.setTag(holder);
        } else {
            // A reused view already carries the PushTipHolder tag set when it was inflated, so no
            // lookups are repeated.
            view = recycledViews.remove(0);
            holder = (PushTipHolder) view.getTag();
        }
        // A new wrapper is set every time because a reused view may have shown a different
        // position before.
        view.setOnClickListener(new LivePushTipClickWrapper(this, position));

        final LivePushTip.LivePushTipData pushTipData = (LivePushTip.LivePushTipData) getItemAt(position);
        // nameText gets the live status, subtitleText the live name and badgeText the button
        // action name.
        holder.nameText.setText(pushTipData.getLiveStatus());
        holder.subtitleText.setText(pushTipData.getLiveName());
        holder.badgeText.setText(pushTipData.getBtnActionName());
        return view;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Causes adapter to reload all pages when
        // notifyDataSetChanged is called
        return POSITION_NONE;
    }

    /**
     * 界面点击事件.
     */
    LivePushTip.LivePushTipClickListener clickListener;

    /**
     * 设置界面的点击事件.
     */
    public final void setClickListener(LivePushTip.LivePushTipClickListener listener) {
        // May stay null; LivePushTipClickWrapper checks it before each call.
        this.clickListener = listener;
    }
}
