package com.letv.android.letvlive.util.dataprovider;

/**
 * 监听全局DataEvent的对象
 */
public interface DataEventListener {

    /**
     * Whether this listener wants the event.
     */
    boolean matches(LifecycleEvent event);

    /**
     * Runs on the dispatcher's notify thread.
     */
    void onDataEvent(LifecycleEvent event);
}
