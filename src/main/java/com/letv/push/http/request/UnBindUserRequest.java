package com.letv.push.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.push.http.bean.CommonResponse;
import com.letv.push.http.bean.LetvBaseBean;
import com.letv.push.http.builder.HttpUrlBuilder;
import com.letv.push.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.push.http.common.TaskCallBack;
import com.letv.push.http.model.LetvHttpBaseModel;
import com.letv.push.http.parameter.LetvBaseParameter;

public class UnBindUserRequest extends LetvHttpDynamicRequest<LetvHttpBaseModel> {

    public UnBindUserRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
        // Passes 8193, the same value as bind, register and unregister, while getClientId, conInfo
        // and user/list pass 8194.
        return new HttpUrlBuilder("https://api.push-service.example/", "client/user/unbind?", params,
                8193);
    }

    @Override
    protected LetvBaseBean<LetvHttpBaseModel> parse(String s) {
        // The anonymous TypeReference preserves CommonResponse<LetvHttpBaseModel>, so fastjson
        // builds the typed bean.
        return JSON.parseObject(s, new TypeReference<CommonResponse<LetvHttpBaseModel>>() {
        });
    }
}
