/*
 * HTTP request for the live/superlive/vote/info.json path whose reply is read as a CommonResponse
 * holding a VoteInfo. The context and callback go straight to the base class. getRequestUrl wraps
 * the relative path and the caller's parameters in a DynamicUrlBuilder, and parse decodes the text
 * with fastjson.
 */
package com.letv.android.letvlive.vote.b;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.vote.model.VoteInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class VoteInfoRequest extends LetvHttpDynamicRequest<VoteInfo> {

    /**
     * 父类的构造方法这里必须声明
     */
    public VoteInfoRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        DynamicUrlBuilder builder = new DynamicUrlBuilder(
                "live/superlive/vote/info.json", params);
        return builder;
    }

    @Override
    protected LetvBaseBean<VoteInfo> parse(String response) {
        // The type token keeps the generic type CommonResponse<VoteInfo>, so fastjson fills the
        // nested VoteInfo rather than leaving an untyped map.
        CommonResponse<VoteInfo> json = JSON.parseObject(response,
                new VoteInfoResponseType(this));
        return json;
    }

}
