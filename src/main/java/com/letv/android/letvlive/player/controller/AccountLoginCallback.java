/*
 * Runs when the login flow started by the collection button finishes, and if the user is now
 * logged in, replays the collect or uncollect toggle for the channel captured at click time.
 */
package com.letv.android.letvlive.player.controller;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.login.LoginManager;

final class AccountLoginCallback implements AccountManagerCallback<Bundle> {
    final CollectionViewController collectionView;
    final ChannelInfo channel;

    AccountLoginCallback(final CollectionViewController collectionView, final ChannelInfo channel) {
        this.collectionView = collectionView;
        this.channel = channel;
    }

    @Override
    public final void run(final AccountManagerFuture<Bundle> arg0) {
        // The future's result is not read; login state is checked through LoginManager instead.
        if (LoginManager.isLoggedIn()) {
            collectionView.handleCollectionClick(channel, collectionView.container);
        }
    }
}
