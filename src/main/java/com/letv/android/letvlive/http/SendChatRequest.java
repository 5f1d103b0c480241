/*
 * Submits the caller's parameters to live/superlive/chatroom/commit.json and parses the reply into
 * a CommonResponse of SendChatResponse. getRequestUrl logs the full URL before returning the
 * builder.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.SendChatResponse;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 发送聊天信息请求
 * 
 */
public final class SendChatRequest extends LetvHttpDynamicRequest<SendChatResponse> {

    /**
     * constructor.
     *
     * @param context context
     * @param callBack task
     */
    public SendChatRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        DynamicUrlBuilder builder = new DynamicUrlBuilder(
                "live/superlive/chatroom/commit.json",
                baseParameter);
        // The URL is built here only for the log line, and the same builder is returned.
        Logger.log("sendChatRequest", "getRequestUrl url=" + builder.buildUrl());
        return builder;
    }

    @Override
    protected LetvBaseBean<SendChatResponse> parse(String result) {
        // A new type reference for each parse gives fastjson the nested SendChatResponse type,
        // which a plain Class argument could not carry.
        return JSON.parseObject(result, new SendChatTypeReference(this));
    }
}
