/*
 * Lazily creates one shared ThreadPoolExecutor for cache work; shutdownPool stops it and clears
 * the reference, so the next getThreadPoolInstance call builds a fresh pool.
 */
package com.letv.commonplayer.http.cache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 缓存保存方式公共线程池
 */
public class CacheThreadPool {
    private static final int SIZE = 3;

    private static final int MAX_SIZE = 5;

    private static volatile ThreadPoolExecutor mPool;

    /**
     * Double-checked locking on the volatile field; this block and the static synchronized
     * shutdownPool both lock the class object. The queue is unbounded, so the pool stays at its 3
     * core threads and never grows toward 5.
     */
    public static ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (CacheThreadPool.class) {
                if (mPool==null)
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            }
        }
        return mPool;
    }

    public static synchronized void shutdownPool() {
        if (mPool != null) {
            mPool.shutdown();
            mPool = null;
        }
    }
}
