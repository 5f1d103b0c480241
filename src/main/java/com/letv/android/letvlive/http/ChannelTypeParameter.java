/*
 * Adds channelid and type to the common request parameters. Both are public final fields, set once
 * in the constructor.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class ChannelTypeParameter extends CommonParameter {

    public final String channelId;

    public final String type;

    public ChannelTypeParameter(String channelId, String type) {
        this.channelId = channelId;
        this.type = type;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        super.combineParams();
        // The key here is lowercase channelid, unlike the channelIds key put by
        // ChannelIdsParameter.
        put("channelid", channelId);
        put("type", type);
        return this;
    }

}
