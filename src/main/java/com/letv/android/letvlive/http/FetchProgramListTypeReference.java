/*
 * Preserves CommonResponse<ProgramItemList> as a run-time generic type for fastjson in
 * FetchProgramListRequest.parse. It keeps the originating request.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ProgramItemList;
import com.letv.mobile.http.bean.CommonResponse;

final class FetchProgramListTypeReference extends TypeReference<CommonResponse<ProgramItemList>> {

    final FetchProgramListRequest request;

    FetchProgramListTypeReference(FetchProgramListRequest req) {
        super();
        request = req;
    }
}
