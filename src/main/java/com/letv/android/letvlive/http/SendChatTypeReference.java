/*
 * A named fastjson TypeReference recording CommonResponse<SendChatResponse> in its superclass
 * signature; it holds its creating request.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.SendChatResponse;
import com.letv.mobile.http.bean.CommonResponse;

final class SendChatTypeReference extends TypeReference<CommonResponse<SendChatResponse>> {
    SendChatTypeReference(SendChatRequest request) {
        super();
        this.request = request;
    }

    final SendChatRequest request;
}
