/*
 * Gives every cell of the play record grid the same offsets, whatever its position: none on the
 * left and top, and 2 pixels on the right and bottom.
 */
package com.letv.android.letvlive.playrecord;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    GridSpacingDecoration(final PlayRecordActivity activity) {
        super();
        this.activity = activity;
    }

    private final PlayRecordActivity activity;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 2, 2);
    }
}
