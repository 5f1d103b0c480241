/*
 * Adds a fixed gap after every grid cell.
 */
package com.letv.android.letvlive.collection.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格布局分隔符
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final CollectionActivity activity;

    /**
     * 默认构造方法
     *
     * @param activity 所在页面
     */
    GridSpacingDecoration(final CollectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                                     final RecyclerView.State state) {
        // Each cell gets 2 pixels on its right and bottom and none on its left or top, so
        // neighbouring cells end up 2 pixels apart.
        outRect.set(0, 0, 2, 2);
    }
}
