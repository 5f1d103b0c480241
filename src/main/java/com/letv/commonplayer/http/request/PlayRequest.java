package com.letv.commonplayer.http.request;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.commonplayer.core.BaseViewHolder;
import com.letv.commonplayer.http.bean.CommonResponse;
import com.letv.commonplayer.http.bean.LetvBaseBean;
import com.letv.commonplayer.http.builder.DynamicUrlBuilder;
import com.letv.commonplayer.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.commonplayer.http.model.PlayReponseModel;
import com.letv.commonplayer.http.parameter.LetvBaseParameter;

public class PlayRequest extends LetvHttpDynamicRequest<PlayReponseModel> {
    @Override
    protected LetvBaseBean<PlayReponseModel> parse(String result) {
        // The TypeReference subclass carries the full generic type, so fastjson fills in a
        // PlayReponseModel payload.
        return JSON.parseObject(result,new TypeReference<CommonResponse<PlayReponseModel>>() {});
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        String url = "play/vod.json?";
        
        DynamicUrlBuilder urlBuilder = new DynamicUrlBuilder(url, baseParameter);
		// buildUrl serves only this log line; the caller receives the builder.
		Log.d("testPlay", "PlayRequest requestUrl:" + urlBuilder.buildUrl());
        
        return urlBuilder;
    }

    public PlayRequest(Context context, BaseViewHolder viewHolder) {
        super(context, viewHolder);
    }
}
