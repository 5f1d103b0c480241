/*
 * Worker task for SecondaryTimeProvider: it runs that class's static fetchServerTime, then posts
 * the callback to the main thread via notifyCallback regardless of outcome.
 */
package com.letv.mobile.core.time;

final class SecondaryTimeFetchTask implements Runnable {
    final SecondaryTimeProvider owner;

    final TimeCallback callback;

    SecondaryTimeFetchTask(SecondaryTimeProvider provider, TimeCallback timeCallback) {
        owner = provider;
        callback = timeCallback;
    }

    @Override
    public final void run() {
        SecondaryTimeProvider.fetchServerTime(owner);
        owner.notifyCallback(callback);
    }
}
