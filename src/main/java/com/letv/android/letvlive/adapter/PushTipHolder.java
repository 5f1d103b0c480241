package com.letv.android.letvlive.adapter;

import android.widget.TextView;

/**
 * The views of one push tip page, kept in the page's tag.
 */
final class PushTipHolder {
    final LivePushTipAdapter adapter;
    TextView nameText;
    TextView subtitleText;
    TextView badgeText;

    PushTipHolder(LivePushTipAdapter adapter) {
        this.adapter = adapter;
    }
}
