/*
 * Builds the query parameters for the channel-list request: the common parameters from
 * CommonParameter, plus num fixed at 10 and the channel id given to the constructor.
 */
package com.letv.android.letvlive.player.channels;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 频道列表请求参数.
 */
public final class ChannelListParams extends CommonParameter {

    private static final long serialVersionUID = 4710624771342631336L;

    private final String numKey = "num";
    private final String channelIdKey = "channelId";

    /**
     *  返回的个数
     */
    private final int num = 10;

    /**
     * 频道ID
     */
    private final String channelId;

    public ChannelListParams(final String channelId) {
        this.channelId = channelId;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();

        // Both keys are put into the parameter object that super.combineParams() built, so they
        // travel together with the common ones.
        params.put(numKey, num);
        params.put(channelIdKey, channelId);

        return params;
    }
}
