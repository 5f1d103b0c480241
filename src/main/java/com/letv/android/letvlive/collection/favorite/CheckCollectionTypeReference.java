/*
 * Holds the generic type CommonResponse<CheckSingleCollcetionModel> for fastjson at runtime, plus
 * the check request that built it. It has no behavior of its own.
 */
package com.letv.android.letvlive.collection.favorite;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.collection.model.CheckSingleCollcetionModel;
import com.letv.mobile.http.bean.CommonResponse;

final class CheckCollectionTypeReference extends TypeReference<CommonResponse<CheckSingleCollcetionModel>> {
    final CheckCollectionRequest request;

    CheckCollectionTypeReference(final CheckCollectionRequest request) {
        this.request = request;
    }
}
