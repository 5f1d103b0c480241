/*
 * Posted to the main handler by BaseTimeProvider.notifyCallback. It reports OK when the owner's
 * clock is synced and a fetch error otherwise, passing the clock in both cases.
 */
package com.letv.mobile.core.time;

final class CallbackRunnable implements Runnable {
    final BaseTimeProvider owner;

    final TimeCallback callback;

    CallbackRunnable(BaseTimeProvider provider, TimeCallback timeCallback) {
        owner = provider;
        callback = timeCallback;
    }

    @Override
    public final void run() {
        // Recreates a cleared clock so the callback is never handed null.
        if (owner.clock == null) {
            owner.clock = new TimeSyncState();
        }
        if (owner.clock.isSynced()) {
            callback.onResult(TimeError.TIME_ERROR_OK, owner.clock);
        } else {
            callback.onResult(TimeError.TIME_ERROR_FETCH_ERROR, owner.clock);
        }
    }
}
