/*
 * Supplies fastjson with the full generic type PageCommonResponse<SubscribeRecordModel>, taken
 * from this subclass's superclass signature, so list replies are parsed into the paged response
 * shape.
 */
package com.letv.android.letvlive.subscribe.request;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.mobile.http.bean.PageCommonResponse;

final class SubscribeRecordListTypeReference extends TypeReference<PageCommonResponse<SubscribeRecordModel>> {

    SubscribeRecordListTypeReference(SubscribeRecordListRequest request) {
        this.request = request;
    }

    private final SubscribeRecordListRequest request;
}
