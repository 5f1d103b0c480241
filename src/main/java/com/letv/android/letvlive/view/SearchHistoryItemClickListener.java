/*
 * When a history word is tapped, hides the keyboard and search panel, puts the trimmed word in the
 * input, runs the search and reports a click event carrying the word.
 */
package com.letv.android.letvlive.view;

import android.view.View;
import android.widget.AdapterView;

import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.tracker.TrackerKey;
import com.letv.tracker.enums.EventType;

final class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchHistoryItemClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.hideKeyboard(activity.searchInput);
        activity.searchPanel.setVisibility(View.GONE);
        // The word is trimmed before it is used, so it is set, searched and reported without
        // leading or trailing spaces.
        String hint = ((String) activity.historyWords.get(position)).trim();
        // Runs before setText, and setText fires the text watcher, whose suggestion request
        // depends on initialLoad.
        activity.disableInitialLoad();
        activity.searchInput.setText(hint);
        // Puts the cursor at the end of the inserted word.
        activity.searchInput.setSelection(activity.searchInput.length());
        activity.search(hint);
        AgnesUtil.reportEventWithProp("2.2.1",
                EventType.Click, TrackerKey.LetvLiveTrackerKey_SearchValue, hint);
    }
}
