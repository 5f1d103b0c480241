/*
 * Click listener that, when isChannelAvailable is true, removes the error view and starts playback
 * with a null stream; otherwise the click does nothing.
 */
package com.letv.android.letvlive.player;

import android.view.View;

final class LiveClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    LiveClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isChannelAvailable()) {
            activity.removeErrorView();
            activity.startPlayback(null);
        }
    }
}
