/*
 * Share callback whose only action is pausing the activity's video when onShare is called.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.player.controller.share.ShareCallback;

final class PlayerRefreshListener implements ShareCallback {

    final PlayerActivity activity;

    PlayerRefreshListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare() {
        activity.pauseVideo();
    }
}
