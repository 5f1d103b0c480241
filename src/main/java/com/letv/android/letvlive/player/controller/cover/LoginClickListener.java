/*
 * Starts login from a cover's login button. The LoginCallback is built from the same adapter,
 * channel and holder, so a successful login fetches subscription records and then completes the
 * subscribe toggle.
 */
package com.letv.android.letvlive.player.controller.cover;

import android.view.View;

import com.letv.android.letvlive.LetvBackActivity;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.login.LoginManager;

final class LoginClickListener implements View.OnClickListener {
    final ChannelPagerAdapter controller;
    private final ChannelInfo channelInfo;
    private final CoverViewHolder holder;

    LoginClickListener(final ChannelPagerAdapter controller,
            final ChannelInfo channelInfo,
            final CoverViewHolder holder) {
        this.controller = controller;
        this.channelInfo = channelInfo;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        // Login needs a LetvBackActivity; with any other context the click is ignored.
        if (this.controller.context4 instanceof LetvBackActivity) {
            LoginManager.login((LetvBackActivity) this.controller.context4,
                    new LoginCallback(this.controller, this.channelInfo, this.holder));
        }
    }
}
