/*
 * Fixes the type CommonListResponse<SuggestModel> for fastjson parsing and keeps the request it
 * was created for.
 */
package com.letv.android.letvlive.search.request;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.search.model.SuggestModel;
import com.letv.mobile.http.bean.CommonListResponse;

final class SuggestResponseType extends TypeReference<CommonListResponse<SuggestModel>> {
    final SuggestRequest request;

    SuggestResponseType(SuggestRequest suggestRequest) {
        this.request = suggestRequest;
    }
}
