/*
 * Completion callback for the login that SubscribeClickListener starts when no user is logged in;
 * run only queries LoginManager.isLogin() and sends no subscribe request itself.
 */
package com.letv.android.letvlive.mixprogramlist.subscribe;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import com.letv.mobile.login.LoginManager;

final class AccountLoginCallback
        implements AccountManagerCallback<Bundle> {

    final SubscribeClickListener owner;

    AccountLoginCallback(final SubscribeClickListener pOwner) {
        owner = pOwner;
    }

    @Override
    public final void run(final AccountManagerFuture<Bundle> pFuture) {
        LoginManager.isLogin();
    }
}
