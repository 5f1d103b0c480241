/*
 * Handles clicks on the follow overlay by clearing any pending hide from the shared handler, then
 * re-showing the panel, which restarts its 10-second timer.
 */
package com.letv.android.letvlive.follow;

import android.view.View;

/**
 * CloseClickListener
 */
final class CloseClickListener implements View.OnClickListener {
    final FollowView view;

    CloseClickListener(final FollowView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        this.view.handler.removeCallbacksAndMessages(null);
        this.view.showView();
    }
}
