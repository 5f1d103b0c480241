/*
 * A named fastjson TypeReference whose superclass signature records
 * CommonResponse<HotSearchModel>, so parsing keeps the type argument; it holds its creating
 * request.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.HotSearchModel;
import com.letv.mobile.http.bean.CommonResponse;

final class HotSearchWordsTypeReference extends TypeReference<CommonResponse<HotSearchModel>> {
    HotSearchWordsTypeReference(HotSearchWordsRequest request) {
        super();
        this.request = request;
    }

    final HotSearchWordsRequest request;
}
