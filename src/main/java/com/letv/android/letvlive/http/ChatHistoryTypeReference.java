/*
 * Subclasses fastjson's TypeReference so CommonResponse<ChatHistoryInfo> survives erasure for
 * ChatHistoryRequest.parse. It keeps that request in a field.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.ChatHistoryInfo;
import com.letv.mobile.http.bean.CommonResponse;

final class ChatHistoryTypeReference extends TypeReference<CommonResponse<ChatHistoryInfo>> {

    final ChatHistoryRequest request;

    ChatHistoryTypeReference(ChatHistoryRequest req) {
        super();
        request = req;
    }
}
