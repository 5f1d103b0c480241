/*
 * Handles one page of internal search results. It ends loading on the first page and always clears
 * the requesting flag. On code 1 it stores the counts, adds the results to liveResults and shows
 * them. On any other code it shows an error toast.
 */
package com.letv.android.letvlive.view;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.callback.ResultListener;
import com.letv.android.letvlive.model.SearchResultBaseStruct;
import com.letv.mobile.core.log.Logger;

final class SearchResultCallback implements ResultListener {
    final SearchActivity activity;
    final int pageIndex;

    SearchResultCallback(SearchActivity searchActivity, int i) {
        activity = searchActivity;
        pageIndex = i;
    }

    @Override
    public final void onResult(int code, Object result) {
        // The cast happens before the code is checked, so the payload has to be a
        // SearchResultBaseStruct or null.
        SearchResultBaseStruct baseStruct = (SearchResultBaseStruct) result;
        Logger.log("SearchActivity", "internal search code=" + code);
        // Only the first page ends the loading indicator. requesting is cleared for every page.
        if (pageIndex == 1) {
            activity.endLoading();
        }
        // Clearing the flag lets the scroll listener request the next page again.
        activity.clearRequesting();
        // Only code 1 counts as success.
        if (code == 1) {
            if (baseStruct != null && baseStruct.searchResult != null) {
                activity.totalCount = baseStruct.pageCount;
                activity.totalResults = baseStruct.count;
                // The first page adopts the response's list as liveResults, and later pages are
                // added to the end of that list.
                if (activity.liveResults == null) {
                    activity.liveResults = baseStruct.searchResult;
                } else {
                    activity.liveResults.addAll(baseStruct.searchResult);
                }
            }
            // Runs on success even when the struct or its result list is null.
            activity.showSearchResult(baseStruct);
        } else {
            LeToast.makeText(activity.getApplicationContext(), R.string.score_score_error).showToast();
        }
    }
}
