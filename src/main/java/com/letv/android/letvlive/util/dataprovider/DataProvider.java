package com.letv.android.letvlive.util.dataprovider;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the last state of a provider and hands it to listeners on the main thread.
 */
public abstract class DataProvider {

    /**
     * isStopped: no fetch is running. flags: how the last fetch ended. payload and timestamp: the
     * data held and when it was fetched.
     */
    static final class State {
        boolean stopped = true;
        BackFlags flags;
        Object payload;
        long timestamp;

        boolean isStopped() {
            return stopped;
        }
    }

    final State state = new State();

    final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final void postCheck(DataProviderListener listener) {
        mainHandler.post(new ProviderCheckTask(this, listener));
    }

    protected final void postData(DataProviderListener listener, int taskId) {
        mainHandler.post(new ProviderDispatchTask(this, listener, taskId));
    }

    protected final void postFailed(DataProviderListener listener) {
        mainHandler.post(new ProviderStartTask(this, listener, state.flags));
    }
}
