/*
 * Builds LetvBaseThreadPool instances: create forwards to initialize, which replaces a null
 * options argument with one static default (priority 5, one thread, wait period 100, failed tasks
 * not retried).
 */
package com.letv.mobile.async;

public class LetvThreadPoolFactory {
    // 默认的配置参数
    private static final ThreadPoolOptions defaultOptions = new ThreadPoolOptions();
    static {
        // 默认优先级
        defaultOptions.priority = 5;
        // 默认大小
        defaultOptions.size = 1;
        // 默认等待周期
        defaultOptions.waitPeriod = 100;
        // 默认失败任务不重试
        defaultOptions.isReplayFailTask = false;
    }

    public static LetvBaseThreadPool create(ThreadPoolOptions options) {
        return initialize(options);
    }

    // 初始化线程池
    private static LetvBaseThreadPool initialize(ThreadPoolOptions options) {
        // Every pool created from null gets this same shared options object.
        if (options == null) {
            options = defaultOptions;
        }

        return new LetvBaseThreadPool(options);
    }

}
