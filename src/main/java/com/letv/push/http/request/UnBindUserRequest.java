/*
 * Defines the unbind call. getRequestUrl builds the client/user/unbind URL from the caller's
 * parameters with 8193, and parse reads the reply into CommonResponse with a plain
 * LetvHttpBaseModel body, as the bind request does.
 */
package com.letv.push.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.model.LetvHttpBaseModel;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public class UnBindUserRequest extends LetvHttpDynamicRequest<LetvHttpBaseModel> {

    public UnBindUserRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        return new DynamicUrlBuilder("client/user/unbind?", params,
                8193);
    }

    @Override
    protected LetvBaseBean<LetvHttpBaseModel> parse(String s) {
        // Only the base model is typed, so any extra reply fields are dropped during parsing.
        return JSON.parseObject(s, new TypeReference<CommonResponse<LetvHttpBaseModel>>() {
        });
    }
}
