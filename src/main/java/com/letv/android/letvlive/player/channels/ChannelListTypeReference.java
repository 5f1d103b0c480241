/*
 * Holds the generic type CommonListResponse<ChannelInfo> that fastjson's parseObject needs when
 * ChannelListRequest.parse reads a response.
 */
package com.letv.android.letvlive.player.channels;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ChannelInfo;
import com.letv.mobile.http.bean.CommonListResponse;

final class ChannelListTypeReference extends
        TypeReference<CommonListResponse<ChannelInfo>> {
    final ChannelListRequest request;

    ChannelListTypeReference(final ChannelListRequest request) {
        this.request = request;
    }
}
