/*
 * Fetches live screening information over HTTP: the parameters are sent to a relative endpoint
 * path, and the JSON reply is parsed into a LiveScreeningsModel wrapped in a CommonResponse, then
 * delivered through the TaskCallBack given at construction.
 */
package com.letv.android.letvlive.payment.screening;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.payment.model.LiveScreeningsModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 场次信息请求.
 */
public final class ScreeningsRequest extends LetvHttpDynamicRequest<LiveScreeningsModel> {

    public ScreeningsRequest(final Context context, final TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter argParameter) {
        // DynamicUrlBuilder builds the request URL from this relative path and the supplied
        // parameters, so ScreeningsParams decides what is sent.
        return new DynamicUrlBuilder("live/vip/live/ticket/getInfo.json", argParameter);
    }

    @Override
    protected LetvBaseBean<LiveScreeningsModel> parse(final String argData) {
        // The type reference carries the full generic type, which fastjson needs to fill in the
        // nested LiveScreeningsModel.
        return JSON.parseObject(argData, new ScreeningsTypeReference(this));
    }
}
