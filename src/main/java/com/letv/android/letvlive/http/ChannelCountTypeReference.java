/*
 * Subclassing fastjson's TypeReference with concrete type arguments keeps
 * CommonResponse<ChannelValueModel> readable at run time for ChannelCountRequest.parse. It also
 * holds the request that created it.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ChannelValueModel;
import com.letv.mobile.http.bean.CommonResponse;

final class ChannelCountTypeReference extends TypeReference<CommonResponse<ChannelValueModel>> {

    final ChannelCountRequest request;

    ChannelCountTypeReference(ChannelCountRequest req) {
        super();
        request = req;
    }
}
