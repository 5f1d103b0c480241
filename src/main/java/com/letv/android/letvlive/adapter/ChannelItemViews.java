/*
 * Holds three text views for one row together with the LivePushTipAdapter it belongs to.
 */
package com.letv.android.letvlive.adapter;

import android.widget.TextView;

final class ChannelItemViews {
    public TextView nameText;

    public TextView subtitleText;

    public TextView badgeText;

    final LivePushTipAdapter adapter;

    ChannelItemViews(LivePushTipAdapter pushTipAdapter) {
        this.adapter = pushTipAdapter;
    }
}
