/*
 * Grid spacing that leaves a 2 px gap to the right of and below every search item.
 */
package com.letv.android.letvlive.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SearchItemDecorationA extends RecyclerView.ItemDecoration {
    final SearchActivity activity;

    SearchItemDecorationA(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Plain pixels with no density scaling, so the gap looks narrower on dense screens.
        outRect.set(0, 0, 2, 2);
    }
}
