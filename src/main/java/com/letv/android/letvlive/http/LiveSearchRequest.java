/*
 * Searches live content: the path live/search/live/searchlive.json is joined with the caller's
 * parameters, and the reply is parsed into a SearchPageResponse of LiveSearchModel.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.LiveSearchModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 根据搜索词搜索请求
 *
 */
public final class LiveSearchRequest extends LetvHttpDynamicRequest<LiveSearchModel> {

    /**
     * constructor
     *
     * @param context context
     * @param callBack callBack
     */
    public LiveSearchRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        DynamicUrlBuilder builder = new DynamicUrlBuilder("live/search/live/searchlive.json",
                baseParameter);
        // The URL is built here only for logging, and the builder goes back unchanged.
        Logger.log("SearchResultRequest", "getRequestUrl url=" + builder.buildUrl());
        return builder;
    }

    @Override
    protected LetvBaseBean<LiveSearchModel> parse(String result) {
        // A new type reference for each call lets fastjson build the paged response with its
        // LiveSearchModel type argument.
        return JSON.parseObject(result, new LiveSearchTypeReference(this));
    }
}
