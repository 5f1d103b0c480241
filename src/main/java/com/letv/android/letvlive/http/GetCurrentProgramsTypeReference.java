/*
 * Captures the list wrapper type CommonListResponse<ProgramItemList> for fastjson via
 * TypeReference's generic superclass. It stores the GetCurrentProgramsRequest passed in.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ProgramItemList;
import com.letv.mobile.http.bean.CommonListResponse;

final class GetCurrentProgramsTypeReference extends
        TypeReference<CommonListResponse<ProgramItemList>> {

    final GetCurrentProgramsRequest request;

    GetCurrentProgramsTypeReference(GetCurrentProgramsRequest req) {
        super();
        request = req;
    }
}
