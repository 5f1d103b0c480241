/*
 * Handles a tap on a channel cover's subscribe action. With no network it shows a toast. When the
 * user is logged out it starts login with a LoginCallback that later finishes the subscription.
 * Otherwise it toggles the subscription directly through the adapter.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.view.View;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.NetworkUtils;

final class CoverClickListener implements View.OnClickListener {
    /**
     * Adapter shared with the login callbacks; its context4 must be a LetvBackActivity for login
     * to start.
     */
    final ChannelPagerAdapter controller;
    private final ChannelInfo channelInfo;
    private final CoverViewHolder holder;

    CoverClickListener(final ChannelPagerAdapter controller,
            final ChannelInfo channelInfo,
            final CoverViewHolder holder) {
        this.controller = controller;
        this.channelInfo = channelInfo;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        if (!NetworkUtils.isNetworkAvailable()) {
            LeToast.makeText(AppContext.getContext(), R.string.player_cover_network_unavailable).showToast();
        } else if (!LoginManager.isLoggedIn()) {
            // Login needs an activity, so with any other kind of context4 the tap does nothing.
            if (this.controller.context4 instanceof LetvBackActivity) {
                LoginManager.login((LetvBackActivity) this.controller.context4,
                        new LoginCallback(this.controller, this.channelInfo, this.holder));
            }
        } else {
            this.controller.toggleSubscribe(this.channelInfo, this.holder, true);
        }
    }
}
