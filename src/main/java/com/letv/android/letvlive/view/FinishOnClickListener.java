/*
 * Click listener that finishes the given TVActivity on a click, whichever view was clicked.
 */
package com.letv.android.letvlive.view;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final TVActivity activity;

    FinishOnClickListener(TVActivity activity) {
        this.activity = activity;
    }

    /**
     * Finish the activity when clicked
     */
    @Override
    public final void onClick(View v) {
        this.activity.finish();

    }
}
