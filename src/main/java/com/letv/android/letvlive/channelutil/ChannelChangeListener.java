/*
 * Receives the index, within ChannelScheduler's channel list, of a channel whose status changed.
 */
package com.letv.android.letvlive.channelutil;

public interface ChannelChangeListener {
    void onChannelChanged(int index);
}
