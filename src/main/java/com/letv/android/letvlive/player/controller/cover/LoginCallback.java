/*
 * Runs when the account login flow returns. If the user is now logged in, it leaves the current
 * activity through the adapter and marks the adapter so the pending subscribe is completed. It
 * then fetches the user's subscription records, whose result SubscribeRecordsCallback applies to
 * the same channel and holder.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.subscribe.SubscribeManager;
import com.letv.mobile.login.LoginManager;

final class LoginCallback implements AccountManagerCallback<Bundle> {
    final ChannelPagerAdapter controller;
    final ChannelInfo channelInfo;
    final CoverViewHolder holder;

    LoginCallback(final ChannelPagerAdapter controller,
            final ChannelInfo channelInfo,
            final CoverViewHolder holder) {
        this.controller = controller;
        this.channelInfo = channelInfo;
        this.holder = holder;
    }

    @Override
    public final void run(final AccountManagerFuture<Bundle> arg0) {
        // If login did not succeed, nothing further happens and authShown is left unchanged.
        if (LoginManager.isLoggedIn()) {
            this.controller.exitActivity();
            // Set before the request so that SubscribeRecordsCallback takes the
            // refreshSubscribeState path instead of updateSubscribeState.
            this.controller.authShown = true;
            SubscribeManager.requestRecords(this.controller.context4, new SubscribeRecordsCallback(this));
        }
    }
}
