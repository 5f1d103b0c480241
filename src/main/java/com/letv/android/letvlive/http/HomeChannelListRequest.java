/*
 * Requests the live home page channel list from live/superlive/homepage.json and parses the reply
 * into a CommonResponse of HomeBaseStruct. The sync flag given to the constructor is kept and
 * handed to the base request through isSync.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.HomeBaseStruct;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 直播首页频道列表请求
 *
 */
public final class HomeChannelListRequest extends LetvHttpDynamicRequest<HomeBaseStruct> {

    /**
     * Set once by the constructor and read only by isSync.
     */
    private boolean sync = false;

    /**
     * constructor.
     *
     * @param context context
     * @param callBack callBack
     * @param sync sync
     */
    public HomeChannelListRequest(Context context, TaskCallBack callBack, boolean sync) {
        super(context, callBack);
        this.sync = sync;
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        DynamicUrlBuilder builder = new DynamicUrlBuilder(
                "live/superlive/homepage.json",
                baseParameter);
        // The URL is built once here just for the log line, and the same builder is returned.
        Logger.log("HomeChannelListRequest", "getRequestUrl url=" + builder.buildUrl());
        return builder;
    }

    @Override
    protected boolean isSync() {
        return sync;
    }

    @Override
    protected LetvBaseBean<HomeBaseStruct> parse(String result) {
        // A fresh type reference for each parse gives fastjson the nested HomeBaseStruct type.
        return JSON.parseObject(result, new HomeChannelListTypeReference(this));
    }
}
