/*
 * Posted to the activity's handler, it loads the history words into the hot-words adapter,
 * refreshes it and shows the hint container.
 */
package com.letv.android.letvlive.view;

import android.view.View;

final class SearchHistoryRunnable implements Runnable {
    final SearchResultListener outer;

    SearchHistoryRunnable(SearchResultListener searchResultListener) {
        outer = searchResultListener;
    }

    @Override
    public final void run() {
        outer.activity.hotAdapter.setItems(outer.activity.historyWords);
        outer.activity.hotAdapter.notifyDataSetChanged();
        outer.activity.hintContainer.setVisibility(View.VISIBLE);
    }
}
