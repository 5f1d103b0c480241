package com.letv.android.letvlive.setting;

import android.net.Uri;

import com.letv.mobile.core.util.HandlerHolder;

final class LogFetchThread extends Thread {

    LogFetchThread(BugReportFragment fg, Uri u, String[] s) {
        super();
        fragment = fg;
        uri = u;
        logFiles = s;
    }

    /**
     * Resolves the picked image's file path on this thread, then posts it to HandlerHolder's handler so the
     * fragment is updated from that handler's thread.
     */
    public final void run() {
        String result = fragment.getDataColumn(uri, logFiles);
        HandlerHolder.getMainHandler().post(new LogUpdateRunnable(this, result));
    }

    final BugReportFragment fragment;
    final Uri uri;
    final String[] logFiles;
}
