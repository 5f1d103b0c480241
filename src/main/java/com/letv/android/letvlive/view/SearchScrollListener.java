/*
 * Loads the next page when a downward scroll nears the end of the two-column result grid, and
 * shows the end hint once the last page is reached.
 */
package com.letv.android.letvlive.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SearchScrollListener extends RecyclerView.OnScrollListener {
    final SearchActivity activity;

    SearchScrollListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
        super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
        // No new load starts while a request is in flight.
        if (activity.requesting) {
            return;
        }
        if ((paramInt2 > 0) && (activity.totalCount > SearchActivity.pageNumber)) {
            // Dividing by 2 turns item indices into grid rows. For example, last visible item 17
            // is row 8, and with 20 items the last row is (20-1)/2 = 9. 9-8 = 1 is at most 1, so
            // loadMore runs.
            int i = activity.gridLayoutManager.findLastVisibleItemPosition() / 2;
            int j = (-1 + activity.resultList.getAdapter().getItemCount()) / 2;
            if (j - i <= 1) {
                activity.loadMore();
            }
        }
        // This check runs even while a request is in flight, because it comes after the early
        // return only when requesting is false.
        if (activity.isLastPage()) {
            activity.searchHintText.setVisibility(View.VISIBLE);
        }
    }
}
