/*
 * Task that asks the activity's window to show the soft keyboard by setting its soft input mode to
 * SOFT_INPUT_STATE_VISIBLE.
 */
package com.letv.android.letvlive.view;

import android.view.WindowManager;

final class SoftInputRunnable implements Runnable {
    final SearchActivity activity;

    SoftInputRunnable(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public final void run() {
        // This only sets the window's mode, and the keyboard follows that mode when the window
        // next takes focus or is laid out.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
