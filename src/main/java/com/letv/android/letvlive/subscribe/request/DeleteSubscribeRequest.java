/*
 * Requests the single-delete subscription endpoint and parses the JSON reply. The URL builder gets
 * the relative path and the caller's parameters. Parsing uses a type reference so fastjson
 * produces a common response whose payload type is DeleteSubscribeModel, and that bean is returned
 * to the base request class.
 */
package com.letv.android.letvlive.subscribe.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.subscribe.model.DeleteSubscribeModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class DeleteSubscribeRequest extends LetvHttpDynamicRequest<DeleteSubscribeModel> {

    public DeleteSubscribeRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param) {
        return new DynamicUrlBuilder(START_URL, param);
    }

    @Override
    protected final LetvBaseBean<DeleteSubscribeModel> parse(String resultJson) {
        return JSON.parseObject(resultJson, new DeleteSubscribeTypeReference(this));
    }

    /**
     * Relative endpoint path given to the URL builder together with the parameters.
     */
    private static final String START_URL = "live/subscribe/event/delete.json";
}
