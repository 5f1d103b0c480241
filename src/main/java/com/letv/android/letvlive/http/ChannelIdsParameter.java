/*
 * Adds a channelIds entry, passed through unchanged, on top of the common parameters from
 * CommonParameter.
 */
package com.letv.android.letvlive.http;

import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class ChannelIdsParameter extends CommonParameter {

    private final String channelIds;

    public ChannelIdsParameter(String channelIds) {
        this.channelIds = channelIds;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        // Common keys go in first, and the channel ids are added after them.
        super.combineParams();
        put("channelIds", channelIds);
        return this;
    }

}
