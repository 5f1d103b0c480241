/*
 * Click handler for the network tip. It hides the tip and restarts from the start only when
 * NetworkUtils reports a network; otherwise the click does nothing.
 */
package com.letv.commonplayer.player.control;

import android.view.View;

import com.letv.mobile.core.util.NetworkUtils;

final class NetworkClickListener implements View.OnClickListener {
    final BasePlayerControl control;

    NetworkClickListener(BasePlayerControl basePlayerControl) {
        this.control = basePlayerControl;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable()) {
            this.control.playerView.hideTips();
            BasePlayerControl.playFromStart(this.control);
        }
    }
}
