/*
 * Handles the hot-words response. It ends loading, and on code 1 it splits the comma-separated
 * words into historyWords and posts a UI refresh to the handler. On any other code it shows an
 * error toast.
 */
package com.letv.android.letvlive.view;

import android.text.TextUtils;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.callback.ResultListener;

import java.util.Arrays;

final class SearchResultListener implements ResultListener {
    final SearchActivity activity;

    SearchResultListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final void onResult(int code, Object hotWords) {
        final String currentSearchHotWords = (String) hotWords;
        activity.endLoading();
        if (code == 1) {
            if (!TextUtils.isEmpty(currentSearchHotWords)) {
                // For example, "news,sports" gives two words, while "," gives an empty array
                // because split drops trailing empty strings.
                String[] tmpWords = currentSearchHotWords.split(",");
                if (tmpWords.length > 0) {
                    // Arrays.asList returns a fixed-size list backed by the array, so items cannot
                    // be added to or removed from historyWords later.
                    activity.historyWords = Arrays.asList(tmpWords);
                    // The adapter update runs later on the handler's thread, not inside this
                    // callback.
                    activity.handler.post(new SearchHistoryRunnable(this));
                }
            }
        } else {
            LeToast.makeText(activity.getApplicationContext(), R.string.score_score_error).showToast();
        }
    }
}
