/*
 * Click listener that, when a channel is available, removes the error view, starts playback and
 * clears pausedByUser; it calls PlayerSettings.markStreamSet on every click, even when nothing
 * starts.
 */
package com.letv.android.letvlive.player;

import android.view.View;

import com.letv.android.letvlive.player.settings.PlayerSettings;

final class NextClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    NextClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isChannelAvailable()) {
            activity.removeErrorView();
            activity.startPlayback(null);
            activity.pausedByUser = false;
        }
        PlayerSettings.markStreamSet();
    }
}
