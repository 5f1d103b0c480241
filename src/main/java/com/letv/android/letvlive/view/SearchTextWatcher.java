/*
 * Reacts to each edit of the search input. It shows or hides the clear button, requests
 * suggestions when initialLoad is set and refreshes the action button.
 */
package com.letv.android.letvlive.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.letv.mobile.core.util.StringUtils2;

final class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A non-empty text shows the clear button. An empty one makes it INVISIBLE, so it keeps
        // its space in the layout.
        if (!StringUtils2.isEmpty(s.toString())) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
        // Suggestions are requested only once initialLoad is set. Earlier edits only update the buttons.
        if (activity.initialLoad) {
            activity.requestSuggestions(s.toString());
        }
        // Runs after the suggestion request, on every edit.
        activity.updateActionButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
