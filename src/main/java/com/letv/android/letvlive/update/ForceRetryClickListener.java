/*
 * Retry handler for a forced update: it swaps the retry button for the progress bar, starts the
 * APK download again through the owner, and reports a click event.
 */
package com.letv.android.letvlive.update;

import android.view.View;

import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.tracker.enums.EventType;

final class ForceRetryClickListener implements View.OnClickListener {
    final UpdateDialog owner;

    ForceRetryClickListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.retryButton.setVisibility(View.GONE);
        owner.downloadApk();
        AgnesUtil.reportEvent("0.2.1", EventType.Click);
    }
}
