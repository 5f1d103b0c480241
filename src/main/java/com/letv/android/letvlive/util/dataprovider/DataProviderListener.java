package com.letv.android.letvlive.util.dataprovider;

/**
 * Callbacks invoked by the provider tasks; onCheck fires only while the provider is not stopped.
 */
public interface DataProviderListener {
    /**
     * 检查回调
     */
    void onCheck();

    /**
     * 数据更新回调
     *
     * @param data      更新的数据
     * @param timestamp 数据更新时间
     * @param taskId    任务id
     */
    void onDataUpdate(Object data, long timestamp, int taskId);

    /**
     * 数据获取请求start回调
     */
    void onStart();
}
