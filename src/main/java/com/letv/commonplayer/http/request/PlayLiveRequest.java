/*
 * Requests the live play endpoint. getRequestUrl wraps the relative path "play/live.json?" and the
 * caller's parameters in a DynamicUrlBuilder, and parse turns the JSON reply into a CommonResponse
 * of PlayLiveReponseModel with fastjson. The inherited dynamic-request check then rejects a null
 * parse result.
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
import com.letv.commonplayer.http.model.PlayLiveReponseModel;
import com.letv.mobile.http.parameter.LetvBaseParameter;

public class PlayLiveRequest extends LetvHttpDynamicRequest<PlayLiveReponseModel> {

    @Override
    protected LetvBaseBean<PlayLiveReponseModel> parse(String result) {
        // The empty anonymous TypeReference keeps the nested generic type, so fastjson fills
        // PlayLiveReponseModel instead of a plain map.
        return JSON.parseObject(result,new TypeReference<CommonResponse<PlayLiveReponseModel>>() {});
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        String url = "play/live.json?";
        
        DynamicUrlBuilder urlBuilder = new DynamicUrlBuilder(url, baseParameter);
        // The built URL is only logged here; the builder itself is returned for the base request
        // to use.
        Log.i("CommonPlayerSDK", "PlayLiveRequest requestUrl:" + urlBuilder.buildUrl());
        
        return urlBuilder;
    }

    public PlayLiveRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

}
