/*
 * Delayed task posted by ProgramHandler that applies the computed now-playing scroll and reveals
 * the list in place of the retry and empty views.
 */
package com.letv.android.letvlive.player.controller.program;

import android.view.View;

final class ScrollToNowPlayingTask implements Runnable {
    final ProgramListViewController controller;
    final int scrollOffset;

    ScrollToNowPlayingTask(
            final ProgramListViewController programListViewController, final int i) {
        this.controller = programListViewController;
        this.scrollOffset = i;
    }

    @Override
    public final void run() {
        // Acts only while the controller is not finished, loadingLayout is not INVISIBLE and the
        // list is not yet visible.
        if ((!this.controller.finished)
                && (this.controller.loadingLayout.getVisibility() != View.INVISIBLE)
                && (this.controller.listView.getVisibility() != View.VISIBLE)) {
            this.controller.listView.scrollBy(
                    (scrollOffset > 0) ? scrollOffset : 0, 0);
            this.controller.listView.setVisibility(View.VISIBLE);
            this.controller.getOverlayManager().showOnlyRelated(this.controller.listView);
            this.controller.retryButton.setVisibility(View.INVISIBLE);
            this.controller.emptyText.setVisibility(View.INVISIBLE);
        }
    }
}
