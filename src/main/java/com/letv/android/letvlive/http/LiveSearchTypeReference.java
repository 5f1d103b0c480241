/*
 * A named fastjson TypeReference whose superclass signature records
 * SearchPageResponse<LiveSearchModel>, so the type argument survives erasure; it holds its
 * creating request.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.LiveSearchModel;
import com.letv.android.letvlive.search.model.SearchPageResponse;

final class LiveSearchTypeReference extends TypeReference<SearchPageResponse<LiveSearchModel>> {
    LiveSearchTypeReference(LiveSearchRequest request) {
        super();
        this.request = request;
    }

    final LiveSearchRequest request;
}
