/*
 * Dynamic HTTP request for the detail of one mixed program list. It gives the base class a
 * relative path for URL building, and its parse method turns the response body into a
 * CommonResponse that carries a MixProgramListModel. The TaskCallBack passed to the constructor is
 * handed straight to the base class.
 */
package com.letv.android.letvlive.mixprogramlist.detail;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.mixprogramlist.model.MixProgramListModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class MixProgramListDetailRequest extends LetvHttpDynamicRequest<MixProgramListModel> {

    public MixProgramListDetailRequest(final Context pContext, final TaskCallBack pCallback) {
        super(pContext, pCallback);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter pParameter) {
        // The path is relative; DynamicUrlBuilder combines it with whatever parameter the base
        // request supplies.
        return new DynamicUrlBuilder("live/speciallist/detail.json", pParameter);
    }

    @Override
    protected final LetvBaseBean<MixProgramListModel> parse(final String pData) {
        // A new type token is made on each call; fastjson needs the subclass to recover the nested
        // generic type.
        return JSON.parseObject(pData, new DetailTypeReference(this));
    }

}
