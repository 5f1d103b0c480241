/*
 * Requests live counts per category from live/superlive/catetory/livecount.json with the caller's
 * parameters. The reply is parsed into a CommonResponse holding a ChannelValueModel: getRequestUrl
 * supplies the endpoint, and parse does the JSON conversion.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ChannelValueModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class ChannelCountRequest extends
		LetvHttpDynamicRequest<ChannelValueModel> {

	public ChannelCountRequest(Context context, TaskCallBack callback) {
		super(context, callback);
	}

	@Override
	public final LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter aparams) {
		return new DynamicUrlBuilder("live/superlive/catetory/livecount.json",
				aparams);
	}

	@Override
	protected final LetvBaseBean<ChannelValueModel> parse(String jsonData) {
		// The type reference subclass carries the full generic type
		// CommonResponse<ChannelValueModel>, so fastjson knows the nested model type despite
		// erasure.
		return JSON.parseObject(jsonData, new ChannelCountTypeReference(this));
	}
}
