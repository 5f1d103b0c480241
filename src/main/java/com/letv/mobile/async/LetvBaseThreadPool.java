/*
 * A fixed pool of options.size threads over an unbounded queue, so extra tasks wait in the queue
 * instead of being rejected.
 */
package com.letv.mobile.async;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed pool of options.size threads of options.priority, named after options.threadPoolName.
 */
public class LetvBaseThreadPool extends ThreadPoolExecutor {

    public LetvBaseThreadPool(final ThreadPoolOptions options) {
        // Core and maximum sizes are equal, so waitPeriod only takes effect if core threads are
        // allowed to time out.
        super(options.size, options.size, options.waitPeriod, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, options.threadPoolName);
                        // Every thread carries the same name. A priority outside
                        // Thread.MIN_PRIORITY..MAX_PRIORITY makes setPriority throw when a thread
                        // is created.
                        thread.setPriority(options.priority);
                        return thread;
                    }
                });
    }
}
