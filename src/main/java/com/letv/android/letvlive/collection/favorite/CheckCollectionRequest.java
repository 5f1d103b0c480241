/*
 * Performs the favorite check call against live/user/fav/check.json and parses its JSON reply into
 * a CommonResponse carrying a CheckSingleCollcetionModel. It has the same shape as the other
 * favorite requests; only the path and the model type differ.
 */
package com.letv.android.letvlive.collection.favorite;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.collection.model.CheckSingleCollcetionModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class CheckCollectionRequest extends
        LetvHttpDynamicRequest<CheckSingleCollcetionModel> {

    public CheckCollectionRequest(final Context context, final TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter parameter) {
        return new DynamicUrlBuilder("live/user/fav/check.json", parameter);
    }

    @Override
    protected LetvBaseBean<CheckSingleCollcetionModel> parse(final String result) {
        // Parsing relies on the CheckCollectionTypeReference subclass to keep the generic model
        // type, since a plain class literal would lose it to erasure.
        CommonResponse<CheckSingleCollcetionModel> response =
                JSON.parseObject(result, new CheckCollectionTypeReference(this));
        return response;
    }
}
