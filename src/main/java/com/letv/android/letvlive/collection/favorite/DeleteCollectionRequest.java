/*
 * Issues the single-favorite delete against live/user/fav/del.json and maps the JSON reply to a
 * CommonResponse of AddOrDeleteCollectionModel. This is the same result model the add request
 * uses, so callers can handle both outcomes with one model type.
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

public final class DeleteCollectionRequest extends LetvHttpDynamicRequest<AddOrDeleteCollectionModel> {

    public DeleteCollectionRequest(final Context context,
            final TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter parameter) {
        return new DynamicUrlBuilder("live/user/fav/del.json", parameter);
    }

    @Override
    protected LetvBaseBean<AddOrDeleteCollectionModel> parse(final String result) {
        // Uses its own DeleteCollectionTypeReference even though the target type matches the add
        // request's. The token only needs to carry the generic type.
        CommonResponse<AddOrDeleteCollectionModel> response =
                JSON.parseObject(result, new DeleteCollectionTypeReference(this));
        return response;
    }

}
