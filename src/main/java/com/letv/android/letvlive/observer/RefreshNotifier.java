package com.letv.android.letvlive.observer;

import java.util.Observable;

/**
 * One shared Observable that any code can use to broadcast a refresh signal to its registered
 * observers.
 */
public final class RefreshNotifier extends Observable {

    private static RefreshNotifier instance;

    private RefreshNotifier() {
    }

    public static RefreshNotifier getInstance() {
        if (instance == null) {
            instance = new RefreshNotifier();
        }
        return instance;
    }

    public final void notifyChanged() {
        // Observable's notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers();
    }
}
