/*
 * Keeps CommonResponse<CheckIfBindMobileRequestModel> visible at run time through TypeReference's
 * generic superclass, for CheckBindMobileRequest.parse. It holds the request passed in.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.CheckIfBindMobileRequestModel;
import com.letv.mobile.http.bean.CommonResponse;

final class CheckBindMobileTypeReference extends TypeReference<CommonResponse<CheckIfBindMobileRequestModel>> {

    final CheckBindMobileRequest request;

    CheckBindMobileTypeReference(CheckBindMobileRequest req) {
        super();
        request = req;
    }
}
