/*
 * Requests the on-demand play endpoint. It builds the URL from "play/vod.json?" plus the caller's
 * parameters and parses the JSON reply into a CommonResponse of PlayReponseModel with fastjson.
 * The inherited dynamic-request check rejects a null parse result.
 */
package com.letv.commonplayer.http.request;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.commonplayer.http.model.PlayReponseModel;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public class PlayRequest extends LetvHttpDynamicRequest<PlayReponseModel> {
    @Override
    protected LetvBaseBean<PlayReponseModel> parse(String result) {
        // The anonymous TypeReference subclass keeps the generic argument, so the nested model is
        // typed.
        return JSON.parseObject(result,new TypeReference<CommonResponse<PlayReponseModel>>() {});
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        String url = "play/vod.json?";
        
        DynamicUrlBuilder urlBuilder = new DynamicUrlBuilder(url, baseParameter);
		// This log is for debugging and does not change the builder that is returned.
		Log.d("testPlay", "PlayRequest requestUrl:" + urlBuilder.buildUrl());
        
        return urlBuilder;
    }

    public PlayRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }
}
