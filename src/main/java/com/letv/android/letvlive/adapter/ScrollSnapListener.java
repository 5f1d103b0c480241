/*
 * Snaps a channel row when its scrolling stops and saves where it stopped. When the row goes idle,
 * it asks the LiveActivity to align its last visible item, so context must be a LiveActivity. It
 * then measures how much of the first child is visible. If that width is more than 1 px from the
 * item-offset dimension, it smooth-scrolls by the difference, which starts another scroll and
 * later another idle. Once the width matches, it saves the first visible position and that view's
 * x into the row's CategoryModel. CategoryRowAdapter restores these values with
 * scrollToPositionWithOffset.
 */
package com.letv.android.letvlive.adapter;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.android.letvlive.LiveActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.CategoryModel;

final class ScrollSnapListener extends RecyclerView.OnScrollListener {
    final CategoryRowAdapter owner;

    final LinearLayoutManager layoutManager;
    final int position;
    ScrollSnapListener(CategoryRowAdapter owner, LinearLayoutManager layoutManager, int position) {
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.position = position;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                ((LiveActivity) owner.context).alignLastVisibleItem(null);
                View view = layoutManager.getChildAt(0);
                if (view != null) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    recyclerView.getChildVisibleRect(view, rect, null);
                    int item_width = owner.context.getResources().getDimensionPixelSize(R.dimen.live_channel_item_offset);
                    if (Math.abs(rect.width() - item_width) > 1) {
                        // E.g. 200 px visible with a 60 px offset scrolls by 140, leaving 60 px
                        // visible; the next idle then takes the save branch.
                        recyclerView.smoothScrollBy(rect.width() - item_width, 0);
                    } else {
                        LinearLayoutManager layoutmanager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int currpos = layoutmanager.findFirstVisibleItemPosition();
                        // The saved x equals offset minus item width when snapped, matching the
                        // offset CategoryRowAdapter computes for a selected channel.
                        float left = layoutmanager.findViewByPosition(currpos).getX();
                        ((CategoryModel) owner.data.get(position)).saveCurrPos(currpos, left);
                    }
                }
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
