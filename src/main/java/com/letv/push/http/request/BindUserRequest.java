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

/**
 * 用户绑定设备接口
 */
public class BindUserRequest extends LetvHttpDynamicRequest<LetvHttpBaseModel> {

	public BindUserRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}
	
	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		// 8193 is also passed by register, unbind and unregister, while getClientId, conInfo and
		// user/list pass 8194.
		return new HttpUrlBuilder("https://api.push-service.example/", "client/user/bind?", params, 8193);
	}

	@Override
	protected LetvBaseBean<LetvHttpBaseModel> parse(String s) {
		// The anonymous TypeReference keeps the generic type at runtime, so fastjson builds
		// CommonResponse<LetvHttpBaseModel> and not a raw map.
		return JSON.parseObject(s, new TypeReference<CommonResponse<LetvHttpBaseModel>>(){});
	}
}
