/*
 * Defines the conInfo call. getRequestUrl builds the client/conInfo URL from the caller's
 * parameters with 8194, and parse maps the reply into CommonResponse<GetConnectInfoResponse>,
 * whose ip list and token are available once parseData's check passes.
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
import com.letv.push.http.model.GetConnectInfoResponse;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 获取可供长连接服务器地址接口
 */
public class GetConnectInfoRequest extends LetvHttpDynamicRequest<GetConnectInfoResponse> {

	public GetConnectInfoRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}
	
	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		return new DynamicUrlBuilder("client/conInfo?", params, 8194);
	}

	@Override
	protected LetvBaseBean<GetConnectInfoResponse> parse(String s) {
		// Malformed JSON surfaces as a fastjson exception, which parseData passes up unchanged
		// since it declares throws Exception.
		return JSON.parseObject(s, new TypeReference<CommonResponse<GetConnectInfoResponse>>(){});
	}
}
