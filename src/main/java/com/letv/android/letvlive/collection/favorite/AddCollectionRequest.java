/*
 * Sends the add-favorite call and turns the JSON reply into a CommonResponse holding an
 * AddOrDeleteCollectionModel. getRequestUrl pairs the relative path live/user/fav/add.json with
 * the combined parameters, and parse does the conversion. The context and callback go unchanged to
 * the base request class.
 */
package com.letv.android.letvlive.collection.favorite;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.collection.model.AddOrDeleteCollectionModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class AddCollectionRequest extends LetvHttpDynamicRequest<AddOrDeleteCollectionModel> {

    public AddCollectionRequest(final Context context,
            final TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter parameter) {
        return new DynamicUrlBuilder("live/user/fav/add.json", parameter);
    }

    @Override
    protected LetvBaseBean<AddOrDeleteCollectionModel> parse(final String result) {
        // The TypeReference subclass carries the full generic type, so fastjson can build the
        // nested model rather than losing it to erasure. A new one is made on each parse.
        CommonResponse<AddOrDeleteCollectionModel> response =
                JSON.parseObject(result, new AddCollectionTypeReference(this));
        return response;
    }
}
