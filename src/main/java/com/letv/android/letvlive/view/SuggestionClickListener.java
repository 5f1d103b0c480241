package com.letv.android.letvlive.view;

import android.view.View;

import com.letv.android.letvlive.adapter.ItemClickListener;

final class SuggestionClickListener implements ItemClickListener {
    final SearchActivity activity;

    /**
     * Ctor.
     */
    SuggestionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * When an item is clicked, run search
     */
    @Override
    public final void onItemClick(View view, int position) {
        // Update the search bar with selection
        String suggestion = activity.suggestAdapter.getItemName(position);

        activity.disableInitialLoad();

        // Change search bar text
        activity.searchInput.setText(suggestion);
        // Puts the cursor after the last character of the newly set text.
        activity.searchInput.setSelection(activity.searchInput.length());

        // Old results are hidden before the new search starts.
        activity.hideResults();

        // Run search
        activity.search(suggestion);
    }
}
