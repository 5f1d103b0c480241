/*
 * Requests the live search hot words from live/search/live/hotwords.json and parses the reply into
 * a CommonResponse of HotSearchModel. LiveInfoLoadHelper creates it with a HotSearchCallback and
 * executes it with DefaultParameter.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.HotSearchModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 直播搜索热词请求
 *
 */
public final class HotSearchWordsRequest extends LetvHttpDynamicRequest<HotSearchModel> {

    /**
     * constructor.
     *
     * @param context context
     * @param callBack task
     */
    public HotSearchWordsRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        DynamicUrlBuilder builder = new DynamicUrlBuilder(
                "live/search/live/hotwords.json",
                baseParameter);
        // The URL is built here only for the log line, and the builder is returned as is.
        Logger.log("HotSearchWordsRequest", "getRequestUrl url=" + builder.buildUrl());
        return builder;
    }

    @Override
    protected LetvBaseBean<HotSearchModel> parse(String result) {
        // The reference keeps the generic response type for fastjson, and a new one is made for
        // every parse.
        return JSON.parseObject(result, new HotSearchWordsTypeReference(this));
    }
}
