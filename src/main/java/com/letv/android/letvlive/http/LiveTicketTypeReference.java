/*
 * A named fastjson TypeReference recording CommonResponse<LiveTicketModel> in its superclass
 * signature; it keeps its request in the owner field.
 */
package com.letv.android.letvlive.http;

import com.alibaba.fastjson.TypeReference;
import com.letv.android.letvlive.model.LiveTicketModel;
import com.letv.mobile.http.bean.CommonResponse;

final class LiveTicketTypeReference extends TypeReference<CommonResponse<LiveTicketModel>> {
    LiveTicketTypeReference(LiveTicketRequest request) {
        super();
        this.owner = request;
    }

    final LiveTicketRequest owner;
}
