/*
 * Pages in programs as the user scrolls the horizontal list. Scrolling right near the end loads
 * the next page through NextPageCallback, and scrolling left near the start loads the previous
 * page through ProgramListCallback. loadingMore and the last trigger positions keep the same page
 * from being requested twice.
 */
package com.letv.android.letvlive.player.controller.program;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

final class ProgramScrollListener extends OnScrollListener {
    final ProgramListViewController controller;

    ProgramScrollListener(final ProgramListViewController programListViewController) {
        this.controller = programListViewController;
    }

    @Override
    public final void onScrolled(final RecyclerView recycleView, final int dx, final int dy) {
        super.onScrolled(recycleView, dx, dy);
        int lastVisibleItem;
        int itemCount = this.controller.adapter.getItemCount();
        // A dx of 0 falls into the else branch, so a scroll with no horizontal distance is checked
        // against the start of the list.
        if (dx > 0) {
            lastVisibleItem = this.controller.layoutManager.findLastVisibleItemPosition();
            // Triggers once the last visible item is 10 or fewer from the end. For example,
            // with 60 items it fires from position 50 onward.
            if (controller.lastNextPage != lastVisibleItem
                    && lastVisibleItem >= itemCount - 10 &&
                    !this.controller.loadingMore) {
                this.controller.lastNextPage = lastVisibleItem;
                this.controller.loadingMore = true;
                this.controller.logger.info("start load next page");
                this.controller.programLoader.loadNext(new NextPageCallback(this));
            }
        } else {
            lastVisibleItem = this.controller.layoutManager.findFirstVisibleItemPosition();
            // Fires while the first visible position is 0 to 9; the current itemCount is handed to
            // the callback.
            if (controller.lastPrevPage != lastVisibleItem
                    && lastVisibleItem < 10
                    && !this.controller.loadingMore) {
                this.controller.lastPrevPage = lastVisibleItem;
                this.controller.loadingMore = true;
                this.controller.logger.info("start load pre page");
                this.controller.programLoader.loadPrevious(new ProgramListCallback(
                        this, itemCount));
            }
        }
    }
}
