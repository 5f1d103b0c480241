/*
 * Fetches watermark settings through the dynamic HTTP request base. The URL is a fixed relative
 * path combined with the passed parameters, and the response text is parsed by fastjson into a
 * CommonResponse wrapping WatermarksData.
 */
package com.letv.android.letvlive.watermark.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.watermark.model.WatermarksData;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class WatermarkRequest extends LetvHttpDynamicRequest<WatermarksData> {
    public WatermarkRequest(Context context, TaskCallBack baseHttpCallBack) {
        super(context, baseHttpCallBack);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        return new DynamicUrlBuilder("live/play/watermark.json", params);
    }

    @Override
    protected final LetvBaseBean<WatermarksData> parse(String responseString) {
        // The TypeReference subclass keeps the full generic type, so fastjson builds
        // WatermarksData and its SingleWatermarkData list rather than untyped maps.
        return (CommonResponse<WatermarksData>) JSON.parseObject(responseString,
                new WatermarkTypeReference(this));
    }
}
