package com.letv.android.letvlive.util.dataprovider;

final class ListenerNotifyTask implements Runnable {
    final DataEventDispatcher hub;

    final LifecycleEvent event;

    ListenerNotifyTask(DataEventDispatcher hub, LifecycleEvent event) {
        this.hub = hub;
        this.event = event;
    }

    @Override
    public final void run() {
        // Every listener whose matches accepts the event is notified, in the order added;
        // onDataEvent receives the event.
        for (DataEventListener listener : hub.listeners) {
            if (listener.matches(event)) {
                LifecycleEvent current = event;
                listener.onDataEvent(current);
            }
        }
    }
}
