/*
 * Fetches one page of the favorites list from live/user/fav/listlive.json. Unlike the add, check
 * and delete requests, parse reads a PageCommonResponse whose items are CollectionRecordModel
 * entries. It is still returned through the LetvBaseBean type the override requires.
 */
package com.letv.android.letvlive.collection.favorite;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.bean.PageCommonResponse;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;

public final class CollectionListRequest extends LetvHttpDynamicRequest<CollectionRecordModel> {

    public CollectionListRequest(final Context context, final TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(final LetvBaseParameter parameter) {
        return new DynamicUrlBuilder("live/user/fav/listlive.json", parameter);
    }

    @Override
    protected LetvBaseBean<CollectionRecordModel> parse(final String result) {
        // A new type token on each call lets fastjson build the paged wrapper with its generic
        // record type intact.
        PageCommonResponse<CollectionRecordModel> response =
                JSON.parseObject(result, new CollectionListTypeReference(this));
        return response;
    }

}
