/*
 * Lets fastjson recover the generic target CommonResponse<DeleteMultiSubscribeModel>, which it
 * reads from this subclass's generic superclass because type arguments are erased at runtime.
 */
package com.letv.android.letvlive.subscribe.request;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.subscribe.model.DeleteMultiSubscribeModel;
import com.letv.mobile.http.bean.CommonResponse;

final class DeleteMultiSubscribeTypeReference extends TypeReference<CommonResponse<DeleteMultiSubscribeModel>> {

    DeleteMultiSubscribeTypeReference(DeleteMultiSubscribeRequest request) {
        this.request = request;
    }

    private final DeleteMultiSubscribeRequest request;
}
