/*
 * Defines the register call. getRequestUrl builds the client/register URL from the caller's
 * parameters with 8193, and parse maps the reply into CommonResponse<RegisterResponse> for the
 * base class to check.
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
import com.letv.push.http.model.RegisterResponse;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 注册接口
 */
public class RegisterRequest extends LetvHttpDynamicRequest<RegisterResponse>  {
	public RegisterRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}
	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		return new DynamicUrlBuilder("client/register?",params, 8193);
	}

	@Override
	protected LetvBaseBean<RegisterResponse> parse(String s) {
		// The anonymous TypeReference subclass keeps the RegisterResponse type argument at
		// runtime; without it fastjson could not type the body.
		return JSON.parseObject(s, new TypeReference<CommonResponse<RegisterResponse>>() {
		});
	}
}
