/*
 * Gives every item in the channel grid a 2-pixel offset on its right and bottom edges, with zero
 * on the left and top, so neighbouring cells are separated by 2 pixels.
 */
package com.letv.android.letvlive.secondcategory;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/* 设置节目单元的间距*/
final class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    final SecondCategoryActivity activity;

    SpacingItemDecoration(SecondCategoryActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        outRect.set(0, 0, 2, 2);
    }
}
