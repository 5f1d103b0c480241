/*
 * Runtime type token giving fastjson CommonResponse<AddOrDeleteCollectionModel> for batch delete
 * replies. It stores the batch delete request that created it and adds no other behavior.
 */
package com.letv.android.letvlive.collection.favorite;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.collection.model.AddOrDeleteCollectionModel;
import com.letv.mobile.http.bean.CommonResponse;

final class MultiDeleteCollectionTypeReference
        extends TypeReference<CommonResponse<AddOrDeleteCollectionModel>> {
    final MultiDeleteCollectionRequest request;

    MultiDeleteCollectionTypeReference(final MultiDeleteCollectionRequest request) {
        this.request = request;
    }
}
