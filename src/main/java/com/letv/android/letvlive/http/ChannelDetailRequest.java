/*
 * Requests the detail of one live channel. getRequestUrl pairs the relative path
 * live/superlive/detail/get.json with the caller's parameters in a DynamicUrlBuilder. parse turns
 * the response text into a LetvBaseBean that holds ChannelInfo.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 获取直播详情请求
 *
 */
public final class ChannelDetailRequest extends LetvHttpDynamicRequest<ChannelInfo> {

    /**
     * constructor.
     *
     * @param context context
     * @param callBack callBack
     */
    public ChannelDetailRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        DynamicUrlBuilder builder = new DynamicUrlBuilder(
                "live/superlive/detail/get.json",
                baseParameter);
        // buildUrl is called here only to put the full URL in the log; the builder itself is
        // returned unchanged.
        Logger.log("ChannelDetailRequest", "getRequestUrl url=" + builder.buildUrl());
        return builder;
    }

    @Override
    protected LetvBaseBean<ChannelInfo> parse(String result) {
        // The type reference hands fastjson the generic target type at runtime, which a plain
        // Class argument could not express.
        return JSON.parseObject(result, new ChannelInfoTypeReference(this));
    }
}
