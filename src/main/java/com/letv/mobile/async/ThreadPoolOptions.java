/*
 * Mutable pool settings passed to LetvBaseThreadPool; only threadPoolName is final, and the
 * constructor sets it to "threadPool".
 */
package com.letv.mobile.async;

public class ThreadPoolOptions {
    // 优先级
    public int priority;
    // 线程数
    public int size;
    // 等待周期
    public int waitPeriod;
    // 失败是否重试
    public boolean isReplayFailTask;

    public final String threadPoolName;

    public ThreadPoolOptions() {
        this.threadPoolName = "threadPool";
    }
}
