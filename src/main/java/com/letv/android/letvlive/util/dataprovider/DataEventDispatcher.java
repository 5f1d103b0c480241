/*
 * Process-wide hub for LifecycleEvent. Listeners are registered once, and each dispatch starts a
 * new thread that runs ListenerNotifyTask over the listener list.
 */
package com.letv.android.letvlive.util.dataprovider;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * 全局DataEvent的分派
 */
public final class DataEventDispatcher {

    public static DataEventDispatcher getInstance() {
        return DispatcherHolder.instance;
    }

    private DataEventDispatcher() {
    }

    /**
     * Package-visible path used by DispatcherHolder to create the single instance.
     */
    DataEventDispatcher(byte unused) {
        this();
    }

    /**
     * The copy-on-write list lets listeners be added while a notify thread is looping; each loop
     * sees the list as it was when it began.
     */
    final List<DataEventListener> listeners = new CopyOnWriteArrayList<DataEventListener>();

    public final void addListener(DataEventListener listener) {
        listeners.add(listener);
    }

    public final void dispatchEvent(LifecycleEvent event) {
        Thread notifyThread = new Thread(new ListenerNotifyTask(this, event));
        notifyThread.start();
    }
}
