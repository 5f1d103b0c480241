/*
 * Requests the subscription list endpoint and parses the reply. Its type reference targets a paged
 * common response rather than the plain one used by the add and delete requests. As a result,
 * fastjson builds a PageCommonResponse of SubscribeRecordModel.
 */
package com.letv.android.letvlive.subscribe.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.subscribe.model.SubscribeRecordModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class SubscribeRecordListRequest extends LetvHttpDynamicRequest<SubscribeRecordModel> {

    public SubscribeRecordListRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public final LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param) {
        return new DynamicUrlBuilder(START_URL, param);
    }

    @Override
    protected final LetvBaseBean<SubscribeRecordModel> parse(String resultJson) {
        return JSON.parseObject(resultJson, new SubscribeRecordListTypeReference(this));
    }

    /**
     * Relative endpoint path passed to the URL builder along with the parameters.
     */
    private static final String START_URL = "live/subscribe/event/list.json";
}
