/*
 * Fastjson type token for CommonResponse<MixProgramListModel>. Subclassing TypeReference keeps the
 * full generic type at runtime, so MixProgramListDetailRequest.parse can deserialize the nested
 * model.
 */
package com.letv.android.letvlive.mixprogramlist.detail;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.mixprogramlist.model.MixProgramListModel;
import com.letv.mobile.http.bean.CommonResponse;

final class DetailTypeReference
        extends TypeReference<CommonResponse<MixProgramListModel>> {

    final MixProgramListDetailRequest request;

    DetailTypeReference(final MixProgramListDetailRequest pRequest) {
        super();
        this.request = pRequest;
    }
}
