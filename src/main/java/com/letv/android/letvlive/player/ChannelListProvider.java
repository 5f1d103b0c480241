package com.letv.android.letvlive.player;

import java.io.Serializable;

/**
 * 频道列表请求类.
 */
public interface ChannelListProvider extends Serializable {
    /**
     * 请求频道列表方法.
     * @param call
     *            call
     */
    void requestChannels(ChannelListCallback call);
}
