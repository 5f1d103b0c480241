/*
 * Gives fastjson the runtime generic type CommonListResponse<FollowItemStateModel> for
 * CheckFollowRequest.parse, and keeps a reference to the request that created it.
 */
package com.letv.android.letvlive.attention;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.FollowItemStateModel;
import com.letv.mobile.http.bean.CommonListResponse;

final class CheckFollowTypeRef extends TypeReference<CommonListResponse<FollowItemStateModel>> {

    /** 宿主请求对象. **/
    final CheckFollowRequest request;

    CheckFollowTypeRef(final CheckFollowRequest request) {
        this.request = request;
    }

}
