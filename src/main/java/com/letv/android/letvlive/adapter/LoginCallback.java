/*
 * Resumes a subscription tap once the login flow ends, using the model and button captured at tap
 * time.
 */
package com.letv.android.letvlive.adapter;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.letv.android.letvlive.model.LiveSearchModel;
import com.letv.mobile.login.LoginManager;

final class LoginCallback implements AccountManagerCallback<Bundle> {
    final SearchResultAdapter searchResultAdapter;

    final LiveSearchModel model;

    final LinearLayout layout;

    LoginCallback(SearchResultAdapter adapter, LiveSearchModel m, LinearLayout ll) {
        searchResultAdapter = adapter;
        model = m;
        layout = ll;
    }

    @Override
    public final void run(AccountManagerFuture<Bundle> accountManagerFuture) {
        // The future's result is not read; only the current login state decides whether
        // handleItemClick runs, so a cancelled or failed login does nothing.
        if (LoginManager.isLoggedIn()) {
            searchResultAdapter.handleItemClick(model, layout);
        }
    }
}
