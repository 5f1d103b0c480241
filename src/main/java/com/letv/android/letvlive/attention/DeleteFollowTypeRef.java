/*
 * Carries the generic type CommonResponse<ModifyResponse> for DeleteFollowRequest.parse, keeping
 * that type argument available to fastjson at runtime.
 */
package com.letv.android.letvlive.attention;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ModifyResponse;
import com.letv.mobile.http.bean.CommonResponse;

final class DeleteFollowTypeRef extends TypeReference<CommonResponse<ModifyResponse>> {

    /** 宿主请求对象. **/
    final DeleteFollowRequest request;

    DeleteFollowTypeRef(final DeleteFollowRequest request) {
        this.request = request;
    }

}
