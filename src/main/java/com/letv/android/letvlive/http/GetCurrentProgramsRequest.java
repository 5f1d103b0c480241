/*
 * Requests programs from live/superlive/programs/get.json and parses the reply into a
 * CommonListResponse of ProgramItemList. The URL builder combines the path with the caller's
 * parameters and is logged at debug level before being returned.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ProgramItemList;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonListResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class GetCurrentProgramsRequest extends
        LetvHttpDynamicRequest<ProgramItemList> {

    public GetCurrentProgramsRequest(Context context,
            TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(
            LetvBaseParameter parameter) {

        DynamicUrlBuilder urlBuilder = new DynamicUrlBuilder(
                "live/superlive/programs/get.json", parameter);

        Logger.d("GetCurrentProgramsRequest",
                "getRequestUrl url=" + urlBuilder.buildUrl());

        return urlBuilder;
    }

    @Override
    protected final LetvBaseBean<ProgramItemList> parse(
            String jsonData) {
        // The reply is read as a CommonListResponse, unlike FetchProgramListRequest, which reads
        // the same ProgramItemList as a CommonResponse. The two type references are therefore not
        // interchangeable.
        return JSON.parseObject(jsonData,
                new GetCurrentProgramsTypeReference(this));
    }
}
