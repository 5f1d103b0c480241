/*
 * Holds a static executor that shutdown stops and clears; a second call finds null and does
 * nothing.
 */
package com.letv.mobile.core.executor;

import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorHolder {

    private static ThreadPoolExecutor executor;

    public static void shutdown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
