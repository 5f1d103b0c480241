/*
 * Spacing for search items that leaves 32 dp to the right and 12 dp below each one.
 */
package com.letv.android.letvlive.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.android.letvlive.util.DensityUtils2;

final class SearchItemDecorationB extends RecyclerView.ItemDecoration {
    final SearchActivity activity;

    SearchItemDecorationB(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int bottom = DensityUtils2.dpToPx(12);
        // Both sizes go through dpToPx, so the spacing keeps the same physical size on every
        // screen density.
        outRect.set(0, 0, DensityUtils2.dpToPx(32), bottom);
    }
}
