/*
 * Captures CommonResponse<ChannelInfo> as a run-time type for fastjson through this subclass's
 * generic superclass. It keeps the ChannelDetailRequest passed in.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.http.bean.CommonResponse;

final class ChannelInfoTypeReference extends TypeReference<CommonResponse<ChannelInfo>> {

    final ChannelDetailRequest request;

    ChannelInfoTypeReference(ChannelDetailRequest req) {
        super();
        request = req;
    }
}
