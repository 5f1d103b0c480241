package com.letv.android.letvlive.player;

import com.letv.android.letvlive.model.ChannelInfo;

/**
 * 接受频道列表响应.
 */
public interface ChannelListCallback {
    /**
     * 处理频道列表.
     * @param channelInfo
     *            channelInfo
     */
    void onChannelsLoaded(ChannelInfo[] channelInfo);
}
