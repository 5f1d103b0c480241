package com.letv.android.letvlive.vote.b;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.vote.model.VoteResult;
import com.letv.mobile.http.bean.CommonResponse;

/**
 * Fixed fastjson type token for CommonResponse<VoteResult>, created in VoteResultRequest.parse; it
 * holds that request.
 */
final class VoteResultResponseType extends TypeReference<CommonResponse<VoteResult>> {
    final VoteResultRequest request;

    VoteResultResponseType(VoteResultRequest request) {
        super();
        this.request = request;
    }

}
