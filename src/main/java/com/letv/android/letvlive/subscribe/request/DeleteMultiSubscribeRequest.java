/*
 * Requests the multi-delete subscription endpoint and parses the JSON reply into a common response
 * carrying a DeleteMultiSubscribeModel. Unlike the add, single-delete and list requests shown
 * alongside it, this one gives its URL builder an extra integer argument along with the path and
 * parameters.
 */
package com.letv.android.letvlive.subscribe.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.subscribe.model.DeleteMultiSubscribeModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class DeleteMultiSubscribeRequest extends LetvHttpDynamicRequest<DeleteMultiSubscribeModel> {

    public DeleteMultiSubscribeRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param) {
        // The third argument is passed straight through to the builder; the other request classes
        // here use the two-argument form.
        return new DynamicUrlBuilder(START_URL, param, 8193);
    }

    @Override
    protected final LetvBaseBean<DeleteMultiSubscribeModel> parse(String resultJson) {
        return JSON.parseObject(resultJson, new DeleteMultiSubscribeTypeReference(this));
    }

    private static final String START_URL = "live/subscribe/event/multidelete.json";
}
