/*
 * Fetches the homepage of one category. A dynamic URL is built from the fixed homepage path plus
 * the parameters, and the response text is parsed into a page response holding
 * SecondCategoryHomepage data.
 */
package com.letv.android.letvlive.secondcategory.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.secondcategory.model.SecondCategoryHomepage;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.bean.PageCommonResponse;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public class SecondCategoryHomeDataRequest extends LetvHttpDynamicRequest<SecondCategoryHomepage> {

    public SecondCategoryHomeDataRequest(Context ctx, TaskCallBack callBack) {
        super(ctx, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        return new DynamicUrlBuilder("live/superlive/category/homepage.json", parameter);
    }

    @Override
    protected LetvBaseBean<SecondCategoryHomepage> parse(String result) {
        // The anonymous TypeReference subclass keeps the generic arguments at runtime, so fastjson
        // fills SecondCategoryHomepage objects and their channel lists instead of generic JSON
        // maps.
        return JSON.parseObject(result, new TypeReference<PageCommonResponse<SecondCategoryHomepage>>() {});
    }

}
