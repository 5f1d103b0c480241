/*
 * Fetches chat room history from live/superlive/chatroom/history/get.json and parses the reply
 * into a CommonResponse of ChatHistoryInfo. getRequestUrl wraps the caller's parameters in a
 * DynamicUrlBuilder and logs the built URL. parse deserializes through ChatHistoryTypeReference.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ChatHistoryInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class ChatHistoryRequest extends LetvHttpDynamicRequest<ChatHistoryInfo> {

    public ChatHistoryRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {

        DynamicUrlBuilder urlBuilder = new DynamicUrlBuilder(
                "live/superlive/chatroom/history/get.json", parameter);

        // buildUrl is called here only to produce the debug log text. The builder itself, not the
        // string, is what gets returned.
        Logger.d("getChatHistoryRequest", "getRequestUrl url=" + urlBuilder.buildUrl());

        return urlBuilder;
    }

    @Override
    protected final LetvBaseBean<ChatHistoryInfo> parse(String jsonData) {
        // A new type reference per parse keeps the generic type CommonResponse<ChatHistoryInfo>
        // available to fastjson.
        return JSON.parseObject(jsonData, new ChatHistoryTypeReference(this));
    }
}
