/*
 * Requests the add-subscription endpoint and parses the JSON reply. The URL builder gets the
 * relative path and the caller's parameters. Parsing goes through a type reference so fastjson
 * yields a common response whose payload is an AddSubscribeModel.
 */
package com.letv.android.letvlive.subscribe.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.subscribe.model.AddSubscribeModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class AddSubscribeRequest extends LetvHttpDynamicRequest<AddSubscribeModel> {

    public AddSubscribeRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param) {
        return new DynamicUrlBuilder(START_URL, param);
    }

    @Override
    protected final LetvBaseBean<AddSubscribeModel> parse(String resultJson) {
        return JSON.parseObject(resultJson, new AddSubscribeTypeReference(this));
    }

    /**
     * Relative endpoint path handed to the URL builder together with the parameters.
     */
    private static final String START_URL = "live/subscribe/event/add.json";
}
