/*
 * Requests live/vip/live/ticket/active.json with the caller's parameters and parses the reply into
 * a CommonResponse of LiveTicketModel. Unlike the sibling requests, it logs through a Logger
 * instance of its own.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.LiveTicketModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 直播票券请求
 *
 */
public final class LiveTicketRequest extends LetvHttpDynamicRequest<LiveTicketModel> {

    /**
     * One Logger per request object, used only by getRequestUrl.
     */
    private final Logger logger = new Logger("UseTicketParameter");

    /**
     * constructor
     * @param context context
     * @param callBack callback
     */
    public LiveTicketRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        DynamicUrlBuilder builder = new DynamicUrlBuilder("live/vip/live/ticket/active.json?",
                baseParameter);
        // The full URL is built here only so it can be logged.
        logger.logMessage("getRequestUrl url=" + builder.buildUrl());
        return builder;
    }

    @Override
    protected LetvBaseBean<LiveTicketModel> parse(String result) {
        // The reference fixes the generic type CommonResponse<LiveTicketModel> for fastjson.
        return JSON.parseObject(result, new LiveTicketTypeReference(this));
    }
}
