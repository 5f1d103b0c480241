/*
 * Lazily creates and shares two handlers for the login module: one on the main looper, one on a
 * background HandlerThread named LetvLoginModel.
 */
package com.letv.mobile.login.model;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 登录模块的UI线程和工作线程handler
 */
public final class LoginConstants {

    private static Handler sUiThreadHandler;
    private static HandlerThread sWorkingThread;
    private static Handler sWorkingThreadHandler;

    private LoginConstants() {
    }

    /**
     * Synchronized, so concurrent first calls create a single handler.
     */
    public static synchronized Handler getUiThreadHandler() {
        if (sUiThreadHandler == null) {
            sUiThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sUiThreadHandler;
    }

    public static synchronized Handler getWorkingThreadHandler() {
        // A stopped thread is replaced by a new thread and handler; a handler obtained earlier
        // stays bound to the old looper.
        if (sWorkingThread == null || !sWorkingThread.isAlive()) {
            sWorkingThread = new HandlerThread("LetvLoginModel");
            sWorkingThread.start();
            sWorkingThreadHandler = new Handler(sWorkingThread.getLooper());
        }
        return sWorkingThreadHandler;
    }
}
