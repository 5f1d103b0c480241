/*
 * A named fastjson TypeReference whose superclass signature records
 * CommonMapResponse<ChannelInfo>, so parsing keeps the type argument; it holds the request that
 * created it.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.http.bean.CommonMapResponse;
import com.letv.android.letvlive.model.ChannelInfo;

final class FavCategoryTypeReference extends TypeReference<CommonMapResponse<ChannelInfo>> {
    FavCategoryTypeReference(FavCategoryRequest request) {
        super();
        this.request = request;
    }

    final FavCategoryRequest request;
}
