package com.letv.android.letvlive.vote.b;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.vote.model.VoteResult;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * HTTP request for the live/vote/result.json path whose reply is read as a CommonResponse holding
 * a VoteResult, the same shape as the commit reply. The constructor passes the context and
 * callback to the base class. getRequestUrl combines the relative path with the given parameters
 * in a DynamicUrlBuilder.
 */
public final class VoteResultRequest extends LetvHttpDynamicRequest<VoteResult> {

    /**
     * 父类的构造方法这里必须声明
     */
    public VoteResultRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        DynamicUrlBuilder builder = new DynamicUrlBuilder(
                "live/vote/result.json", params);
        return builder;
    }

    @Override
    protected LetvBaseBean<VoteResult> parse(String response) {
        // fastjson needs the full generic type from the TypeReference subclass to build the nested
        // VoteResult instead of an untyped map.
        CommonResponse<VoteResult> json = JSON.parseObject(response,
                new VoteResultResponseType(this));
        return json;
    }

}
