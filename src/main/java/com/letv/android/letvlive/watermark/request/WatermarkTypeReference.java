/*
 * Subclasses TypeReference so that the generic type CommonResponse of WatermarksData survives
 * erasure for fastjson; the request is only stored.
 */
package com.letv.android.letvlive.watermark.request;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.watermark.model.WatermarksData;
import com.letv.mobile.http.bean.CommonResponse;

final class WatermarkTypeReference extends TypeReference<CommonResponse<WatermarksData>> {
    final WatermarkRequest request;

    WatermarkTypeReference(WatermarkRequest watermarkRequest) {
        this.request = watermarkRequest;
    }
}
