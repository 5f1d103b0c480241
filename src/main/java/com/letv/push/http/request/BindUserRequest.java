/*
 * Defines the bind call. getRequestUrl builds a DynamicUrlBuilder for client/user/bind from the
 * given parameters and 8193, and parse reads the reply into a CommonResponse with a plain
 * LetvHttpBaseModel body for LetvHttpDynamicRequest to check.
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

/**
 * 用户绑定设备接口
 */
public class BindUserRequest extends LetvHttpDynamicRequest<LetvHttpBaseModel> {

	public BindUserRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}
	
	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		return new DynamicUrlBuilder("client/user/bind?", params, 8193);
	}

	@Override
	protected LetvBaseBean<LetvHttpBaseModel> parse(String s) {
		// The empty anonymous TypeReference subclass keeps the full generic type at runtime, which
		// fastjson needs to build the nested body.
		return JSON.parseObject(s, new TypeReference<CommonResponse<LetvHttpBaseModel>>(){});
	}
}
