/*
 * Scrolls the bug-report fragment's scrollView to vertical offset 1000, reading the field when
 * run.
 */
package com.letv.android.letvlive.setting;

final class ScrollToBottomRunnable implements Runnable {

    ScrollToBottomRunnable(BugReportFragment fg) {
        fragment = fg;
    }

    public final void run() {
        fragment.scrollView.scrollTo(0, 1000);
    }

    final BugReportFragment fragment;
}
