/*
 * A named fastjson TypeReference whose superclass signature records
 * CommonResponse<ShareDataModel>, so the type argument survives erasure; it holds its
 * GetShareDataRequest.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ShareDataModel;
import com.letv.mobile.http.bean.CommonResponse;

final class ShareDataTypeReference extends TypeReference<CommonResponse<ShareDataModel>> {
    ShareDataTypeReference(GetShareDataRequest request) {
        super();
        this.request = request;
    }

    final GetShareDataRequest request;
}
