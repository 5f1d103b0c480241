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
import com.letv.commonplayer.http.model.PlayLiveReponseModel;
import com.letv.commonplayer.http.parameter.LetvBaseParameter;

public class PlayLiveRequest extends LetvHttpDynamicRequest<PlayLiveReponseModel> {

    @Override
    protected LetvBaseBean<PlayLiveReponseModel> parse(String result) {
        // The anonymous TypeReference keeps the full generic type
        // CommonResponse<PlayLiveReponseModel>, so fastjson builds the nested model and not a
        // plain map.
        return JSON.parseObject(result,new TypeReference<CommonResponse<PlayLiveReponseModel>>() {});
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        String url = "play/live.json?";
        
        DynamicUrlBuilder urlBuilder = new DynamicUrlBuilder(url, baseParameter);
        // buildUrl is called only for this log line; the builder itself is what gets returned.
        Log.i("CommonPlayerSDK", "PlayLiveRequest requestUrl:" + urlBuilder.buildUrl());
        
        return urlBuilder;
    }

    public PlayLiveRequest(Context context, BaseViewHolder viewHolder) {
        super(context, viewHolder);
    }

}
