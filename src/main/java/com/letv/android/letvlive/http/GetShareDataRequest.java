/*
 * Requests share data from live/superlive/share/url.json and parses the reply into a
 * ShareDataModel result. getRequestUrl logs the full built URL at info level, not debug as the
 * other logging requests here do, and then returns the builder.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ShareDataModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class GetShareDataRequest extends LetvHttpDynamicRequest<ShareDataModel> {

    public GetShareDataRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {

        DynamicUrlBuilder urlBuilder = new DynamicUrlBuilder("live/superlive/share/url.json?",
                parameter);

        Logger.i("GetShareDataRequest", urlBuilder.buildUrl());

        return urlBuilder;
    }

    @Override
    protected final LetvBaseBean<ShareDataModel> parse(String jsonData) {
        // The reply is deserialized using ShareDataTypeReference as the target type.
        return JSON.parseObject(jsonData, new ShareDataTypeReference(this));
    }
}
