/*
 * A named fastjson TypeReference whose superclass signature records
 * CommonResponse<HomeBaseStruct>, so the type argument survives erasure; it holds its creating
 * request.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.mobile.http.bean.CommonResponse;

final class HomeChannelListTypeReference extends TypeReference<CommonResponse<HomeBaseStruct>> {
    HomeChannelListTypeReference(HomeChannelListRequest request) {
        super();
        this.request = request;
    }

    final HomeChannelListRequest request;
}
