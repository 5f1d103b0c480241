/*
 * Requests the favourite live categories from live/superlive/fav/category.json with the caller's
 * parameters. The response text is parsed through FavCategoryTypeReference into a
 * CommonMapResponse of ChannelInfo, which is returned as a LetvBaseBean.
 */
package com.letv.android.letvlive.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

/**
 * 直播分类请求
 *
 */
public final class FavCategoryRequest extends LetvHttpDynamicRequest<ChannelInfo> {

    /**
     * constructor.
     *
     * @param context context
     * @param callBack callBack
     */
    public FavCategoryRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter baseParameter) {
        // Unlike the sibling requests, this one returns the builder without logging the URL.
        return new DynamicUrlBuilder("live/superlive/fav/category.json", baseParameter);
    }

    @Override
    protected LetvBaseBean<ChannelInfo> parse(String result) {
        // fastjson reads the target type from the generic superclass of the reference, and a new
        // reference is made for each parse.
        return JSON.parseObject(result, new FavCategoryTypeReference(this));
    }
}
