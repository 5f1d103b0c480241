/*
 * A named fastjson TypeReference whose superclass signature records
 * CommonResponse<ModifyResponse>, so the type argument survives erasure; it holds its creating
 * request.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ModifyResponse;
import com.letv.mobile.http.bean.CommonResponse;

final class UploadPlayRecordTypeReference extends TypeReference<CommonResponse<ModifyResponse>> {
    UploadPlayRecordTypeReference(UploadPlayRecordRequest request) {
        super();
        this.request = request;
    }

    final UploadPlayRecordRequest request;
}
