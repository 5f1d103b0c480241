/*
 * Handles a search suggestion response for a given request id. It drops stale replies, hides
 * results on failure, and otherwise stores the list and shows the suggestions.
 */
package com.letv.android.letvlive.view;

import com.letv.mobile.http.bean.CommonListResponse;

final class SearchCallbackTask extends SearchTaskCallback {
    final SearchActivity activity2;

    SearchCallbackTask(SearchActivity searchActivity, int requestId) {
        super(searchActivity, requestId);
        activity2 = searchActivity;
    }

    @Override
    public final void callback(int i, String s, String msg, Object o) {
        // A reply whose id is no longer the activity's current searchRequestId belongs to an older
        // request, so it is ignored.
        if (getPosition() != activity2.searchRequestId) {
            return;
        }
        // A non-zero code, or a payload that is not a CommonListResponse, hides the results.
        if (i != 0 || !(o instanceof CommonListResponse)) {
            activity2.hideResults();
            return;
        }
        activity2.suggestions =
                ((CommonListResponse) o).getData();
        activity2.showSuggestions();
    }
}
