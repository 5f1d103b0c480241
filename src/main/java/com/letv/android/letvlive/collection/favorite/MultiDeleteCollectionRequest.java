/*
 * Sends the batch favorite delete to live/user/fav/mutildel.json. It parses the reply into the
 * same CommonResponse of AddOrDeleteCollectionModel that the single delete and add calls use.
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

public final class MultiDeleteCollectionRequest extends
        LetvHttpDynamicRequest<AddOrDeleteCollectionModel> {

    public MultiDeleteCollectionRequest(final Context context,
            final TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter parameter) {
        return new DynamicUrlBuilder("live/user/fav/mutildel.json", parameter);
    }

    @Override
    protected LetvBaseBean<AddOrDeleteCollectionModel> parse(final String result) {
        // One result model covers the whole batch; this parse does not split the reply per
        // favorite id.
        CommonResponse<AddOrDeleteCollectionModel> response =
                JSON.parseObject(result, new MultiDeleteCollectionTypeReference(this));
        return response;
    }

}
