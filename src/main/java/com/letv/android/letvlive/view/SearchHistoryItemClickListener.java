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
        SearchActivity.access$6000(activity, activity.searchInput);
        activity.searchPanel.setVisibility(View.GONE);
        // position indexes historyWords, so that list must match what the adapter shows. The word
        // is trimmed before use.
        String hint = ((String) activity.historyWords.get(position)).trim();
        SearchActivity.access$7200(activity);
        activity.searchInput.setText(hint);
        // Puts the cursor after the filled-in word.
        activity.searchInput.setSelection(activity.searchInput.length());
        SearchActivity.access$6300(activity, hint);
        // Reports the click with the same trimmed word as the search value.
        AgnesUtil.reportEventWithProp("2.2.1",
                EventType.Click, TrackerKey.LetvLiveTrackerKey_SearchValue, hint);
    }
}
