/*
 * Lets the keyboard's Search key submit the query by running the same click path as the action
 * button.
 */
package com.letv.android.letvlive.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Passes the action button to onClick, so the activity handles the key as a tap on
            // that button.
            activity.onClick(activity.actionButton);
            return true;
        }
        // Returning false leaves every other editor action to the default handling.
        return false;
    }
}
