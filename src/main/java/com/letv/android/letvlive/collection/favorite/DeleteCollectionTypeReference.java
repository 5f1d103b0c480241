/*
 * Carries CommonResponse<AddOrDeleteCollectionModel> as a runtime type for fastjson when parsing
 * delete replies, the same type the add token captures. It also keeps the delete request.
 */
package com.letv.android.letvlive.collection.favorite;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.collection.model.AddOrDeleteCollectionModel;
import com.letv.mobile.http.bean.CommonResponse;

final class DeleteCollectionTypeReference
        extends TypeReference<CommonResponse<AddOrDeleteCollectionModel>> {
    final DeleteCollectionRequest request;

    DeleteCollectionTypeReference(final DeleteCollectionRequest request) {
        this.request = request;
    }
}
