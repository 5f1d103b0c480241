/*
 * Posted with a delay when no local records exist; it hides loading, then calls showState with
 * no_content, which hides retry.
 */
package com.letv.android.letvlive.playrecord;

import com.letv.android.letvlive.R;

final class ShowEmptyRunnable implements Runnable {
    ShowEmptyRunnable(final PlayRecordActivity activity) {
        this.activity = activity;
    }

    private final PlayRecordActivity activity;

    @Override
    public final void run() {
        activity.hideLoadingDialog();
        activity.showState(R.string.no_content);
    }
}
