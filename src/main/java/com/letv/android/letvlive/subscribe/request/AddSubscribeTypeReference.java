/*
 * Carries the full generic type CommonResponse<AddSubscribeModel> to fastjson, which reads it from
 * this subclass's superclass signature because type arguments are erased at runtime.
 */
package com.letv.android.letvlive.subscribe.request;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.subscribe.model.AddSubscribeModel;
import com.letv.mobile.http.bean.CommonResponse;

final class AddSubscribeTypeReference extends TypeReference<CommonResponse<AddSubscribeModel>> {

    AddSubscribeTypeReference(AddSubscribeRequest request) {
        this.request = request;
    }

    private final AddSubscribeRequest request;
}
