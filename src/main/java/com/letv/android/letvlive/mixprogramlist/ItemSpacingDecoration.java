/*
 * Adds the same bottom gap under every row of the program list.
 */
package com.letv.android.letvlive.mixprogramlist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final MixProgramListActivity activity;

    ItemSpacingDecoration(MixProgramListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, to 8 pixels. Rows get no side or top padding from this
        // decoration.
        outRect.set(0, 0, 0, 8);
    }
}
