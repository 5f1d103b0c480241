/*
 * Sends the delete-follow call: getRequestUrl combines the fixed relative path
 * live/attention/del.json with the caller's parameters. parse reads the reply as
 * CommonResponse<ModifyResponse>, the same shape AddFollowRequest expects.
 */
package com.letv.android.letvlive.attention;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ModifyResponse;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 删除用户订阅频道
 */
public final class DeleteFollowRequest extends
        LetvHttpDynamicRequest<ModifyResponse> {

    public DeleteFollowRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter params) {
        return new DynamicUrlBuilder("live/attention/del.json",
                params);
    }

    @Override
    protected LetvBaseBean<ModifyResponse> parse(final String data) {
        // Each parse builds a new DeleteFollowTypeRef so fastjson knows the nested generic type of
        // the data field.
        return JSON.parseObject(data, new DeleteFollowTypeRef(this));
    }
}
