/*
 * Captures CommonResponse<UpdateCheckModel> as a concrete generic supertype, so fastjson can parse
 * update-check replies into that type.
 */
package com.letv.android.letvlive.update.request;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.update.model.UpdateCheckModel;
import com.letv.mobile.http.bean.CommonResponse;

final class UpdateCheckTypeReference extends
        TypeReference<CommonResponse<UpdateCheckModel>> {
    final UpdateCheckRequest request;

    UpdateCheckTypeReference(final UpdateCheckRequest request) {
        this.request = request;
    }
}
