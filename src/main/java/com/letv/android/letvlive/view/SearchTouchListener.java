/*
 * Touching the view hides the search results, and the touch is consumed.
 */
package com.letv.android.letvlive.view;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
    final SearchActivity activity;

    SearchTouchListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.hideResults();
        // Returning true stops the touch from reaching the views underneath.
        return true;
    }
}
