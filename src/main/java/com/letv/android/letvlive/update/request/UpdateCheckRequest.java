/*
 * HTTP request for the update check. It builds the bootstrap URL from the given parameters and
 * parses the JSON reply into a CommonResponse wrapping UpdateCheckModel, which the base request
 * hands to its TaskCallBack.
 */
package com.letv.android.letvlive.update.request;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.update.model.UpdateCheckModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class UpdateCheckRequest extends
        LetvHttpDynamicRequest<UpdateCheckModel> {

    public UpdateCheckRequest(final Context context, final TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(
            final LetvBaseParameter parameter) {
        final DynamicUrlBuilder builder = new DynamicUrlBuilder(
                "live/start/bootStrap.json", parameter, 8194);
        // Logs the full built URL, so each request prints its query parameters.
        Log.e("UpdateCheckRequest", "getRequestUrl = " + builder.buildUrl());
        return builder;
    }

    @Override
    protected final LetvBaseBean<UpdateCheckModel> parse(final String res) {
        // The TypeReference subclass keeps the generic type CommonResponse<UpdateCheckModel>, so
        // fastjson fills the data field as an UpdateCheckModel rather than a plain JSON object.
        return (CommonResponse<UpdateCheckModel>) JSON.parseObject(res, new UpdateCheckTypeReference(this));
    }
}
