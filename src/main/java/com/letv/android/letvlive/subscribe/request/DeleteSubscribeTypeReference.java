/*
 * Subclass that fixes the generic type CommonResponse<DeleteSubscribeModel> so fastjson can read
 * it back from the superclass signature despite erasure.
 */
package com.letv.android.letvlive.subscribe.request;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.subscribe.model.DeleteSubscribeModel;
import com.letv.mobile.http.bean.CommonResponse;

final class DeleteSubscribeTypeReference extends TypeReference<CommonResponse<DeleteSubscribeModel>> {

    DeleteSubscribeTypeReference(DeleteSubscribeRequest request) {
        this.request = request;
    }

    private final DeleteSubscribeRequest request;
}
