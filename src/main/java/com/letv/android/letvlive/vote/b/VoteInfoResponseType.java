package com.letv.android.letvlive.vote.b;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.vote.model.VoteInfo;
import com.letv.mobile.http.bean.CommonResponse;

/**
 * Fixed fastjson type token for CommonResponse<VoteInfo>, created in VoteInfoRequest.parse; it
 * holds that request.
 */
final class VoteInfoResponseType extends TypeReference<CommonResponse<VoteInfo>> {
    final VoteInfoRequest request;

    VoteInfoResponseType(VoteInfoRequest request) {
        super();
        this.request = request;
    }

}
