/*
 * Sends the play record built by LiveInfoLoadHelper.uploadPlayRecord to
 * live/user/playrecord/update.json? and parses the reply into a CommonResponse of ModifyResponse
 * for UploadPlayRecordCallback.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ModifyResponse;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 上传播放记录请求
 *
 */
public final class UploadPlayRecordRequest extends LetvHttpDynamicRequest<ModifyResponse> {

    /**
     * constructor.
     *
     * @param context the context
     * @param callBack task
     */
    public UploadPlayRecordRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        DynamicUrlBuilder builder = new DynamicUrlBuilder(
                "live/user/playrecord/update.json?",
                baseParameter);
        // The URL is built only so it can be logged, and the builder is returned unchanged.
        Logger.log("UploadPlayRecordRequest", "getRequestUrl url=" + builder.buildUrl());
        return builder;
    }

    @Override
    protected LetvBaseBean<ModifyResponse> parse(String result) {
        // The type reference carries CommonResponse<ModifyResponse>, which the callback casts back
        // to in order to read its data.
        return JSON.parseObject(result, new UploadPlayRecordTypeReference(this));
    }
}
