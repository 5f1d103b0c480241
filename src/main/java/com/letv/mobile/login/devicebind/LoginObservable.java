/*
 * An Observable that posts each notification to the UI-thread handler from LoginConstants instead
 * of notifying on the caller's thread. setChanged is widened to public so outside code can mark a
 * change first.
 */
package com.letv.mobile.login.devicebind;

import com.letv.mobile.login.model.LoginConstants;

import java.util.Observable;

public final class LoginObservable extends Observable {

    public LoginObservable() {
    }

    @Override
    public final void setChanged() {
        super.setChanged();
    }

    /**
     *
     * @see java.util.Observable#notifyObservers()
     */
    @Override
    public final void notifyObservers() {
        LoginConstants.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                // Observable reads its changed flag when this runnable runs on the UI thread;
                // without a prior setChanged nothing is delivered.
                LoginObservable.super.notifyObservers();
            }
        });
    }

    /**
     *
     * @see java.util.Observable#notifyObservers(java.lang.Object)
     */
    @Override
    public final void notifyObservers(final Object arg) {
        LoginConstants.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                LoginObservable.super.notifyObservers(arg);
            }
        });
    }
}
