/*
 * Runtime type token for PageCommonResponse<CollectionRecordModel>, used by the list request's
 * parse so fastjson keeps the element type. It also stores that request.
 */
package com.letv.android.letvlive.collection.favorite;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.collection.model.CollectionRecordModel;
import com.letv.mobile.http.bean.PageCommonResponse;

final class CollectionListTypeReference
        extends TypeReference<PageCommonResponse<CollectionRecordModel>> {
    final CollectionListRequest request;

    CollectionListTypeReference(final CollectionListRequest request) {
        this.request = request;
    }
}
