/*
 * Process-wide observable that SettingsStore uses to push the current settings state to registered
 * observers.
 */
package com.letv.android.letvlive.setting.observable;

import com.letv.android.letvlive.setting.PlaySettingsState;

import java.util.Observable;

public final class SettingsObservable extends Observable {

    private static SettingsObservable instance = null;

    private SettingsObservable() {
    }

    public static SettingsObservable getInstance() {
        if (instance == null) {
            instance = new SettingsObservable();
        }
        return instance;
    }

    public void notifySettingsChanged(final PlaySettingsState state) {
        // Observable.notifyObservers sends nothing unless the changed flag is set, so it is set on
        // every call.
        setChanged();
        notifyObservers(state);
    }
}
