/*
 * Redraws a single list row when that row's subscription is made or removed. The adapter passes it
 * to SubscribeClickListener when it binds a live row.
 */
package com.letv.android.letvlive.mixprogramlist.adapter;

import com.letv.android.letvlive.mixprogramlist.subscribe.SubscribeStateListener;

final class AdapterStatusListener implements SubscribeStateListener {

    final MixProgramListAdapter adapter;
    /**
     * The position is fixed at bind time, and that row is the one redrawn.
     */
    int position;

    public AdapterStatusListener(MixProgramListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onSubscribed() {
        adapter.notifyItemChanged(position);
    }

    @Override
    public final void onUnsubscribed() {
        adapter.notifyItemChanged(position);
    }
}
