/*
 * Fetches one page of channels for a sub-category. Executing it builds a dynamic URL from the
 * fixed relative path and the combined parameters. The response text is parsed into a page
 * response of ChannelInfo items, which the provider's callback casts back to that type.
 */
package com.letv.android.letvlive.secondcategory.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.bean.PageCommonResponse;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public class SecondCategoryChannelDataRequest extends LetvHttpDynamicRequest<ChannelInfo> {

    public SecondCategoryChannelDataRequest(Context activity, TaskCallBack callBack) {
        super(activity, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        return new DynamicUrlBuilder("live/superlive/category/data/list.json", parameter);
    }

    @Override
    protected LetvBaseBean<ChannelInfo> parse(String result) {
        // The anonymous TypeReference keeps the generic type at runtime, so fastjson builds
        // ChannelInfo objects in the data list rather than plain JSON maps.
        return JSON.parseObject(result, new TypeReference<PageCommonResponse<ChannelInfo>>() {});
    }

}
