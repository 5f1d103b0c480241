/*
 * Spaces the follow list by giving every item 8 pixels on its left and 25 on its right, so
 * neighbours sit 33 pixels apart, with no vertical offset.
 */
package com.letv.android.letvlive.follow;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * FollowItemSpacingDecoration
 */
final class FollowItemSpacingDecoration extends RecyclerView.ItemDecoration {

    final FollowView view;

    FollowItemSpacingDecoration(final FollowView view) {
        this.view = view;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(8, 0, 25, 0);
    }


}
