/*
 * Click handler for the collection button: it resolves the current channel, shows an error toast
 * when there is none, and otherwise runs the toggle at once for a logged-in user or starts login
 * with an AccountLoginCallback that retries it afterwards.
 */
package com.letv.android.letvlive.player.controller;

import android.view.View;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.login.LoginManager;

final class CollectionClickListener implements View.OnClickListener {
    final CollectionViewController collectionView;

    CollectionClickListener(final CollectionViewController collectionView) {
        this.collectionView = collectionView;
    }

    @Override
    public final void onClick(final View arg0) {
        ChannelInfo channel = collectionView.getCurrentChannel();
        if (channel == null) {
        	LeToast.makeText(collectionView.activity, R.string.player_channel_info_get_error).showToast();
            return;
        }

        if (LoginManager.isLoggedIn()) {
            collectionView.handleCollectionClick(channel, collectionView.container);
        } else {
            // The channel is fixed now, so a channel change during login does not alter which
            // channel gets toggled.
            LoginManager.login(collectionView.activity, new AccountLoginCallback(collectionView, channel));
        }
    }
}
