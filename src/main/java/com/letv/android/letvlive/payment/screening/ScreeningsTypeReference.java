/*
 * Captures the generic type CommonResponse<LiveScreeningsModel> at runtime so fastjson can parse a
 * screenings reply into it; the request that created it is kept in a field.
 */
package com.letv.android.letvlive.payment.screening;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.payment.model.LiveScreeningsModel;
import com.letv.mobile.http.bean.CommonResponse;

/**
 * 场次信息结果解析类型.
 */
final class ScreeningsTypeReference extends TypeReference<CommonResponse<LiveScreeningsModel>> {

    final ScreeningsRequest request;

    ScreeningsTypeReference(final ScreeningsRequest screeningsRequest) {
        request = screeningsRequest;
    }
}
