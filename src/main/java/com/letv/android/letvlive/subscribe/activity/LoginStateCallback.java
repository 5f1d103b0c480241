/*
 * Runs when the account-manager login flow returns and hides the login prompt only if the user is
 * now logged in.
 */
package com.letv.android.letvlive.subscribe.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.view.View;

import com.letv.mobile.login.LoginManager;

final class LoginStateCallback implements AccountManagerCallback<Bundle> {
    final SubscribeActivity activity;

    LoginStateCallback(final SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(final AccountManagerFuture<Bundle> future) {
        // The check reads LoginManager rather than the future's bundle, so a cancelled or failed
        // login leaves the prompt visible.
        if (LoginManager.isLoggedIn()) {
            activity.loginTipLayout.setVisibility(View.GONE);
        }
    }
}
