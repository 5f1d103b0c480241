/*
 * Scroll listener set on the play record grid. Both callbacks only forward to the
 * RecyclerView.OnScrollListener base methods, so scrolling changes no state in the activity.
 */
package com.letv.android.letvlive.playrecord;

import android.support.v7.widget.RecyclerView;

final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    RecyclerScrollListener(final PlayRecordActivity activity) {
        super();
        this.activity = activity;
    }

    private final PlayRecordActivity activity;

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
