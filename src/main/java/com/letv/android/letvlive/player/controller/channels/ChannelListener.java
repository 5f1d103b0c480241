/*
 * Receives the channel that the panel picks for the main player.
 */
package com.letv.android.letvlive.player.controller.channels;

import com.letv.android.letvlive.model.ChannelInfo;

public interface ChannelListener {

    void onChannelSelected(ChannelInfo channel);

    void onChannelChanged(ChannelInfo channel);

}
