/*
 * Lazily creates one process-wide cached thread pool with double-checked locking; the volatile
 * field makes the published executor visible to threads that skip the lock.
 */
package com.letv.mobile.core.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * cached thread pool holder
 * 
 *
 */
public final class CachedExecutorHolder {
    private static volatile Executor executor;

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (ExecutorHolder.class) {
                if (executor == null) {
                    // create cached thread pool Executor
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }
}
