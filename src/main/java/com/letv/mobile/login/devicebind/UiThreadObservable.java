/*
 * An Observable that posts each notification to the UI thread handler instead of calling observers
 * on the caller's thread. It makes setChanged public so other classes can mark it changed before
 * notifying.
 */
package com.letv.mobile.login.devicebind;

import com.letv.mobile.login.model.LoginConstants;

import java.util.Observable;

public final class UiThreadObservable extends Observable {

    @Override
    public final void notifyObservers() {
        LoginConstants.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs later on the UI thread, and the changed flag is checked only then, so
                // setChanged must be called before notifyObservers.
                UiThreadObservable.super.notifyObservers();
            }
        });
    }

    @Override
    public final void notifyObservers(final Object data) {
        LoginConstants.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                // data is final so the posted runnable delivers the same object the caller passed.
                UiThreadObservable.super.notifyObservers(data);
            }
        });
    }

    @Override
    public final void setChanged() {
        super.setChanged();
    }
}
