/*
 * Click listener that marks the first play as done in PlayerSettings, removes the error view and
 * restarts playback, without checking whether a channel is available.
 */
package com.letv.android.letvlive.player;

import android.view.View;

import com.letv.android.letvlive.player.settings.PlayerSettings;

final class RetryClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    RetryClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerSettings.markFirstPlayDone();
        activity.removeErrorView();
        activity.startPlayback(null);
    }
}
