/*
 * Defines the getClientId call. getRequestUrl pairs the path client/getClientId with the caller's
 * parameters and 8194. parse turns the reply JSON into CommonResponse<GetClientInfoResponse>,
 * which the base class's parseData validates before returning it.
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
import com.letv.push.http.model.GetClientInfoResponse;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 获取clientId接口
 */
public class GetClientIdRequest extends LetvHttpDynamicRequest<GetClientInfoResponse> {
	public GetClientIdRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		// 8194 is also passed by the conInfo and user/list requests, while the register,
		// unregister, bind and unbind requests pass 8193.
		return new DynamicUrlBuilder("client/getClientId?", params,
				8194);
	}

	@Override
	protected LetvBaseBean<GetClientInfoResponse> parse(String s) {
		return JSON.parseObject(s, new TypeReference<CommonResponse<GetClientInfoResponse>>() {
		});
	}
}
