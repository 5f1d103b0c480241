/*
 * Request parameters that add the channel id under the key channelId to the common parameter set.
 * combineParams builds the parent's set first, puts the id into it and returns that same object.
 */
package com.letv.android.letvlive.vote.b;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class ChannelParams extends CommonParameter {
    private static final long serialVersionUID = -1767394580372294881L;

    private final String channelIdKey = "channelId";

    private final String channelId;

    public ChannelParams(String channelId) {

        super();
        this.channelId = channelId;
    }

    @Override
    public LetvBaseParameter combineParams() {

        LetvBaseParameter params = super.combineParams();

        params.put(this.channelIdKey, this.channelId);
        return params;
    }

}
