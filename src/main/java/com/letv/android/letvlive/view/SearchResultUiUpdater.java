/*
 * Updates the search screen for one results struct. It shows the search panel, then picks one of
 * three layouts: blocked keyword, results found or no results. It reports the matching exposure
 * event, then hands liveResults to the adapter and refreshes it.
 */
package com.letv.android.letvlive.view;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.SearchResultBaseStruct;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

final class SearchResultUiUpdater implements Runnable {
    final SearchActivity activity;
    final SearchResultBaseStruct struct;

    SearchResultUiUpdater(SearchActivity searchActivity, SearchResultBaseStruct searchResultBaseStruct) {
        activity = searchActivity;
        struct = searchResultBaseStruct;
    }

    @Override
    public final void run() {
        // The history panel is hidden only when the search panel is not already shown.
        if (!activity.searchPanel.isShown()) {
            activity.searchPanel.setVisibility(View.VISIBLE);
            activity.historyPanel.setVisibility(View.GONE);
        }
        // Both hints start hidden, and the branches below show them again when they apply.
        activity.hintText.setVisibility(View.GONE);
        activity.searchHintText.setVisibility(View.GONE);
        boolean isIllegalKeyword = false;
        // The keyword counts as illegal only when the query info's illegal field is exactly the
        // string "true".
        if (struct.getQueryInfo() != null &&
                "true".equals(struct.getQueryInfo().getIllegal())) {
            isIllegalKeyword = true;
        }
        // A blocked keyword takes priority over the result count, and it shows the suggestion
        // panel with its title.
        if (isIllegalKeyword) {
            activity.resultList.setVisibility(View.GONE);
            activity.suggestPanel.setVisibility(View.VISIBLE);
            activity.titleText.setVisibility(View.VISIBLE);
            activity.noResultText.setVisibility(View.GONE);
            AgnesUtil.reportEventWithProp("2.1.2",
                    EventType.Expose, TrackerKey.LetvLiveTrackerKey_SearchValue, activity.getSearchText());
        } else if (activity.totalResults > 0) {
            activity.hintText.setVisibility(View.VISIBLE);
            activity.hintText.setText(activity.getResources().getString(R.string.search_hint_title,
                    String.valueOf(activity.totalResults)));
            activity.resultList.setVisibility(View.VISIBLE);
            // Once the last page is loaded, the end-of-results hint appears.
            if (activity.isLastPage()) {
                activity.searchHintText.setVisibility(View.VISIBLE);
            }
            // The results exposure is reported only for page 1, so loading more pages does not
            // report it again.
            if (SearchActivity.pageNumber == 1) {
                AgnesUtil.reportEventWithProp("2.1.1",
                        EventType.Expose, TrackerKey.LetvLiveTrackerKey_SearchValue, activity.getSearchText());
            }
        } else {
            // With no results the suggestion panel is shown without its title but with the
            // no-result text, and the same event 2.1.2 is reported as for a blocked keyword.
            activity.updateNoResultText();
            activity.resultList.setVisibility(View.GONE);
            activity.suggestPanel.setVisibility(View.VISIBLE);
            activity.titleText.setVisibility(View.GONE);
            activity.noResultText.setVisibility(View.VISIBLE);
            AgnesUtil.reportEventWithProp("2.1.2",
                    EventType.Expose, TrackerKey.LetvLiveTrackerKey_SearchValue, activity.getSearchText());
        }
        // Runs in every branch, so the adapter is refreshed even when the list is hidden.
        activity.resultAdapter.setData(activity.liveResults);

        activity.resultAdapter.notifyDataSetChanged();
    }
}
