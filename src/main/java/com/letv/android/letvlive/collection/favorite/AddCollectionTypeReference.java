/*
 * Type token that lets fastjson see the full CommonResponse<AddOrDeleteCollectionModel> type at
 * runtime despite erasure. It keeps a reference to the request that created it.
 */
package com.letv.android.letvlive.collection.favorite;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.collection.model.AddOrDeleteCollectionModel;
import com.letv.mobile.http.bean.CommonResponse;

final class AddCollectionTypeReference
        extends TypeReference<CommonResponse<AddOrDeleteCollectionModel>> {
    final AddCollectionRequest request;

    AddCollectionTypeReference(final AddCollectionRequest request) {
        this.request = request;
    }
}
