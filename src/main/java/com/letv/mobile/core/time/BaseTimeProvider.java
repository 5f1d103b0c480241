/*
 * Base for time providers. It owns the TimeSyncState that subclasses' fetch tasks update, and it
 * posts result callbacks to the main handler through CallbackRunnable.
 */
package com.letv.mobile.core.time;

import com.letv.mobile.core.util.HandlerHolder;

public abstract class BaseTimeProvider implements TimeProvider {
    TimeSyncState clock = null;

    public BaseTimeProvider() {
        clock = new TimeSyncState();
    }

    protected final TimeSyncState getClock() {
        return clock;
    }

    protected final void notifyCallback(TimeCallback callback) {
        // A null callback posts nothing, so the caller gets no notification.
        if (callback != null) {
            HandlerHolder.getMainHandler()
                    .post(new CallbackRunnable(this, callback));
        }
    }
}
