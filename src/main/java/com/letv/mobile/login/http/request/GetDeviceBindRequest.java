/*
 * Fetches device-binding information. getRequestUrl wraps the provider's device-bind path and the
 * given parameters in a DynamicUrlBuilder. parse decodes the JSON reply into a CommonResponse
 * carrying a DeviceBindInfo payload.
 */
package com.letv.mobile.login.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;
import com.letv.mobile.login.http.LoginModelHttpPathProvider;
import com.letv.mobile.login.model.DeviceBindInfo;

public class GetDeviceBindRequest extends
        LetvHttpDynamicRequest<DeviceBindInfo> {
 
    public GetDeviceBindRequest(Context context, TaskCallBack mCallBack) {
        super(context, mCallBack);
    }

    @Override
    public LetvBaseBean<DeviceBindInfo> parse(String json) {
        // Passing CommonResponse.class alone would drop the type argument. The TypeReference
        // subclass records CommonResponse<DeviceBindInfo>, so fastjson knows which class to build
        // for the nested data.
        return JSON.parseObject (json,
                new TypeReference<CommonResponse<DeviceBindInfo>>() {
                });
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        // A new builder is made on every call, so each request gets the path and the parameters it
        // was handed at that moment.
        return new DynamicUrlBuilder(
                LoginModelHttpPathProvider.getDeviceBindPath(), parameter);
    }

}
