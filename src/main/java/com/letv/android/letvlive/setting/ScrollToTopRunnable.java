/*
 * Scrolls the bug-report fragment's scrollView back to offset 0 when run.
 */
package com.letv.android.letvlive.setting;

final class ScrollToTopRunnable implements Runnable {

    ScrollToTopRunnable(BugReportFragment fg) {
        fragment = fg;
    }

    public final void run() {
        fragment.scrollView.scrollTo(0, 0);
    }

    final BugReportFragment fragment;
}
