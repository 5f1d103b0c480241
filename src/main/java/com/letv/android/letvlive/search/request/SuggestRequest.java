/*
 * Fetches keyword suggestions from the relative path live/search/suggest.json with the parameters
 * passed in. It parses the reply with fastjson into a list response of SuggestModel through
 * SuggestResponseType. The callback given to the constructor is passed on to the parent request.
 */
package com.letv.android.letvlive.search.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.search.model.SuggestModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 关键词建议请求
 */
public final class SuggestRequest extends LetvHttpDynamicRequest<SuggestModel> {
    /**
     * @param context      上下文对象
     * @param taskCallBack HTTP_REQUEST异步请求回调
     */
    public SuggestRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter letvBaseParameter) {
        return new DynamicUrlBuilder("live/search/suggest.json", letvBaseParameter);
    }

    /**
     * A TypeReference subclass keeps the generic type after erasure, so list items are built as
     * SuggestModel.
     */
    @Override
    protected final LetvBaseBean<SuggestModel> parse(String jsonData) {
        return JSON.parseObject(jsonData, new SuggestResponseType(this));
    }
}
