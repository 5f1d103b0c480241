/*
 * Hides the activity's login prompt when the login flow returns and LoginManager reports a
 * signed-in user; the future's result is never read.
 */
package com.letv.android.letvlive.collection.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.view.View;

import com.letv.mobile.login.LoginManager;

/**
 * 登录回调
 */
final class LoginCallback implements AccountManagerCallback<Bundle> {
    private final CollectionActivity activity;

    /**
     * 默认构造方法
     *
     * @param activity 所在activity
     */
    LoginCallback(final CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(final AccountManagerFuture<Bundle> future) {
        // If the login did not complete, the prompt stays visible.
        if (LoginManager.isLogin()) {
            this.activity.loginPromptView.setVisibility(View.GONE);
        }
    }
}
