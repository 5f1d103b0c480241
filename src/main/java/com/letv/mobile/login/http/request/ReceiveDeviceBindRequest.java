/*
 * Sends the receive-device-bind request. The URL comes from the provider's receiver-device-bind
 * path together with the caller's parameters. The JSON reply is parsed into a CommonResponse
 * holding a ReceiveDeviceBindInfo.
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
import com.letv.mobile.login.model.ReceiveDeviceBindInfo;

/**
 * 接受设备绑定
 */
public class ReceiveDeviceBindRequest extends
        LetvHttpDynamicRequest<ReceiveDeviceBindInfo> {

    public ReceiveDeviceBindRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvBaseBean<ReceiveDeviceBindInfo> parse(String json) {
        // The TypeReference captures the generic type CommonResponse<ReceiveDeviceBindInfo>.
        // Without it, fastjson would see only the raw class and could not build the payload as
        // ReceiveDeviceBindInfo.
        return JSON.parseObject(json,
                new TypeReference<CommonResponse<ReceiveDeviceBindInfo>>() {
                });
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        // The path is read from LoginModelHttpPathProvider at call time rather than cached in this
        // class.
        return new DynamicUrlBuilder(
                LoginModelHttpPathProvider.getReceiverDeviceBindPath(),
                parameter);
    }

}
