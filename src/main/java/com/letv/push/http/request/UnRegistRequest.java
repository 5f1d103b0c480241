/*
 * Defines the unregister call. getRequestUrl builds the client/unregister URL from the caller's
 * parameters with 8193, and parse maps the reply into CommonResponse<UnRegisterResponse>, which
 * parseData then accepts or rejects through checkData.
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
import com.letv.push.http.model.UnRegisterResponse;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 注销接口
 */
public class UnRegistRequest extends LetvHttpDynamicRequest<UnRegisterResponse> {
	public UnRegistRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		// The register, unregister, bind and unbind requests all pass 8193 here, while the
		// getClientId, conInfo and user/list requests pass 8194.
		return new DynamicUrlBuilder("client/unregister?", params,
				8193);
	}

	@Override
	protected LetvBaseBean<UnRegisterResponse> parse(String s) {
		return JSON.parseObject(s, new TypeReference<CommonResponse<UnRegisterResponse>>() {
		});
	}
}
