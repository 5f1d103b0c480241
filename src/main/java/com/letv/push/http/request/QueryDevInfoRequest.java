/*
 * Defines the user/list query. getRequestUrl builds the client/user/list URL from the caller's
 * parameters with 8194, and parse maps the reply into CommonResponse<QueryDeviceInfoResponse>, so
 * each listed device arrives as a DevInfoModel once parseData's check passes.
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
import com.letv.push.http.model.QueryDeviceInfoResponse;
import com.letv.mobile.http.parameter.LetvBaseParameter;

/**
 * 用户绑定设备查询接口
 */
public class QueryDevInfoRequest extends LetvHttpDynamicRequest<QueryDeviceInfoResponse> {
	public QueryDevInfoRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		return new DynamicUrlBuilder("client/user/list?", params,
				8194);
	}

	@Override
	protected LetvBaseBean<QueryDeviceInfoResponse> parse(String s) {
		// If the reply omits clientList, getClientList later returns null rather than an empty
		// list, as nothing here creates one.
		return JSON.parseObject(s, new TypeReference<CommonResponse<QueryDeviceInfoResponse>>() {
		});
	}
}
