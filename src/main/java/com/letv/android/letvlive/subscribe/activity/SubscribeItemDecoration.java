/*
 * Gives every grid item a gap of 2 pixels on its right and bottom edges and no gap on its top or
 * left.
 */
package com.letv.android.letvlive.subscribe.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 预约提醒页 RecyclerView 间距 装饰类
 * 
 */
final class SubscribeItemDecoration extends RecyclerView.ItemDecoration {
    final SubscribeActivity activity;

    SubscribeItemDecoration(final SubscribeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
            final RecyclerView.State state) {
        // The arguments are left, top, right and bottom offsets in pixels, so neighbouring cells
        // are separated by 2 pixels in each direction.
        outRect.set(0, 0, 2, 2);
    }
}
