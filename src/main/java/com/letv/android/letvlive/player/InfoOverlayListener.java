/*
 * Receives a string result and sets the player controller's title to the current channel's
 * numeric-keys prefix, followed by a title built from that channel and the result.
 */
package com.letv.android.letvlive.player;

import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.android.letvlive.player.controller.program.StringCallback;
import com.letv.android.letvlive.player.stream.ChannelHelper;

final class InfoOverlayListener implements StringCallback {
    final PlayerActivity activity;

    InfoOverlayListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // Results that arrive while player is null are dropped without touching the title.
        if (activity.player == null) {
            return;
        }

        // show the channel prefix followed by the built title
        ChannelInfo channel = activity.getCurrentChannel();
        String title = ChannelHelper.getNumericKeysPrefix(channel)
                + ChannelHelper.buildTitle(channel, result);
        activity.player.getController().setTitle(title);
    }
}
