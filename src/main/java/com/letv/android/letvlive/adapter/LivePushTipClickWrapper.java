/*
 * Forwards a push tip page click with its fixed position to the adapter's clickListener, read at
 * click time, so later setClickListener calls apply and null is skipped.
 */
package com.letv.android.letvlive.adapter;

import android.view.View;

final class LivePushTipClickWrapper implements View.OnClickListener {
    final LivePushTipAdapter owner;
    final int position;

    LivePushTipClickWrapper(LivePushTipAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (owner.clickListener != null) {
            owner.clickListener.onClick(position);
        }
    }
}
