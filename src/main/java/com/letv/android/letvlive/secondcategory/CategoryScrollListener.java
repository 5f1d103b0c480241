/*
 * Scroll listener for a list in the second-category screen. It forwards each vertical scroll delta
 * to the activity's load-more check and logs when scrolling settles to idle.
 */
package com.letv.android.letvlive.secondcategory;

import android.support.v7.widget.RecyclerView;

final class CategoryScrollListener extends RecyclerView.OnScrollListener {

    final SecondCategoryActivity activity;

    private CategoryScrollListener(SecondCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE /*0*/:
                this.activity.logger.debug("SCROLL_STATE_IDLE");
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Passes the raw vertical delta on every scroll; whether more data is fetched is decided
        // inside the activity.
        SecondCategoryActivity.loadMoreIfNeeded(this.activity, dy);
    }

    /**
     * Package-visible entry point that delegates to the private constructor; the byte argument is
     * never read.
     */
    CategoryScrollListener(SecondCategoryActivity activity, byte ignored) {
        this(activity);
    }
}
