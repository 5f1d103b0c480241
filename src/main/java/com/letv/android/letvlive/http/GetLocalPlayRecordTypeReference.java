/*
 * Subclasses TypeReference so the list response type CommonListResponse<ChannelInfo> stays visible
 * at run time for GetLocalPlayRecordRequest.parse. It holds that request.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.http.bean.CommonListResponse;

final class GetLocalPlayRecordTypeReference extends TypeReference<CommonListResponse<ChannelInfo>> {

    final GetLocalPlayRecordRequest request;

    GetLocalPlayRecordTypeReference(GetLocalPlayRecordRequest req) {
        super();
        request = req;
    }
}
