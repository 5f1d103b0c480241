/*
 * Adds the controller's itemSpacing as a right-hand gap after every program item in the horizontal
 * list. ProgramHandler counts this gap when it computes the scroll offset of the now-playing item.
 */
package com.letv.android.letvlive.player.controller.program;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.State;
import android.view.View;

final class ItemSpacingDecoration extends ItemDecoration {
    final ProgramListViewController controller;

    ItemSpacingDecoration(final ProgramListViewController programListViewController) {
        this.controller = programListViewController;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view,
            final RecyclerView parent, final State state) {
        outRect.set(0, 0, this.controller.itemSpacing, 0);
    }
}
