/*
 * Sends the add-follow call: getRequestUrl pairs the fixed relative path live/attention/add.json
 * with the caller's parameters in a DynamicUrlBuilder, and parse turns the response text into a
 * bean. The context and TaskCallBack go straight to the LetvHttpDynamicRequest constructor.
 */
package com.letv.android.letvlive.attention;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ModifyResponse;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 添加用户订阅
 */
public final class AddFollowRequest extends
        LetvHttpDynamicRequest<ModifyResponse> {

    public AddFollowRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter params) {
        return new DynamicUrlBuilder("live/attention/add.json",
                params);
    }

    @Override
    protected LetvBaseBean<ModifyResponse> parse(final String data) {
        // A new AddFollowTypeRef gives fastjson the full generic type
        // CommonResponse<ModifyResponse>, so the nested data is built as ModifyResponse.
        return JSON.parseObject(data, new AddFollowTypeRef(this));
    }
}
