/*
 * Carries an image path resolved by a LogFetchThread to the main handler, then passes it to the
 * fragment's showPickedImage.
 */
package com.letv.android.letvlive.setting;

final class LogUpdateRunnable implements Runnable {

    LogUpdateRunnable(LogFetchThread thread, String s) {
        fetchThread = thread;
        result = s;
    }

    public final void run() {
        BugReportFragment.showPickedImage(fetchThread.fragment, result);
    }

    final LogFetchThread fetchThread;
    final String result;
}
