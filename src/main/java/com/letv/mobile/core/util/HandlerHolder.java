/*
 * Creates each handler on first request and keeps it for later calls; the getters are
 * synchronized, so concurrent first calls still make one handler and one worker thread.
 */
package com.letv.mobile.core.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Shared handlers: one on the main thread, one on a background worker thread.
 */
public final class HandlerHolder {
    private static Handler mainHandler;
    private static Handler workerHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static synchronized Handler getWorkerHandler() {
        if (workerHandler == null) {
            HandlerThread thread = new HandlerThread("HandlerHolder-worker");
            // Started before getLooper, which waits until the thread's looper exists.
            thread.start();
            workerHandler = new Handler(thread.getLooper());
        }
        return workerHandler;
    }
}
