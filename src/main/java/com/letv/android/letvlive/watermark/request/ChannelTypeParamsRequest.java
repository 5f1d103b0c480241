/*
 * Request parameters for a channel lookup: the channel id and type string given at construction
 * are added to the common parameters under the keys channelId and type.
 */
package com.letv.android.letvlive.watermark.request;

import com.letv.android.letvlive.http.CommonParameter;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public final class ChannelTypeParamsRequest extends CommonParameter {
    private final String channelId;

    private final String channelIdKey;

    private final String type;

    private final String typeKey;

    private static final long serialVersionUID = 2042636844776388949L;

    public ChannelTypeParamsRequest(String channelId, String type) {
        this.channelIdKey = "channelId";
        this.typeKey = "type";
        this.channelId = channelId;
        this.type = type;
    }

    @Override
    public final LetvBaseParameter combineParams() {
        LetvBaseParameter combinedParams = super.combineParams();
        combinedParams.put(this.channelIdKey, this.channelId);
        combinedParams.put(this.typeKey, this.type);
        return combinedParams;
    }
}
