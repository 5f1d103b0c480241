/*
 * Sends the check-follow call to live/attention/check.json with the caller's parameters and parses
 * the reply. The add and delete requests read a CommonResponse of ModifyResponse. This request
 * instead reads a CommonListResponse of FollowItemStateModel through CheckFollowTypeRef, so the
 * payload has its own shape.
 */
package com.letv.android.letvlive.attention;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.FollowItemStateModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 校验用户是否订阅频道
 */
public final class CheckFollowRequest extends
        LetvHttpDynamicRequest<FollowItemStateModel> {

    public CheckFollowRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter params) {
        return new DynamicUrlBuilder("live/attention/check.json",
                params);
    }

    @Override
    protected LetvBaseBean<FollowItemStateModel> parse(final String data) {
        return JSON.parseObject(data, new CheckFollowTypeRef(this));
    }
}
