/*
 * Purchase request that reads its url path from PayHttpHelper and parses the reply into a typed
 * response.
 */
package com.letv.mobile.pay.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.http.bean.LetvBaseBean;
import com.letv.mobile.http.builder.DynamicUrlBuilder;
import com.letv.mobile.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.mobile.http.parameter.LetvBaseParameter;
import com.letv.mobile.http.request.LetvHttpDynamicRequest;
import com.letv.mobile.pay.http.PayHttpHelper;
import com.letv.mobile.pay.http.model.PurchaseOrderModel;

/**
 * 下单请求
 */
public class PurchaseVipRequest extends LetvHttpDynamicRequest<PurchaseOrderModel> {

    public PurchaseVipRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvBaseBean<PurchaseOrderModel> parse(String json) {
        // The anonymous TypeReference keeps the generic type, so data becomes a
        // PurchaseOrderModel; PayController treats any other data as a failed order.
        return JSON.parseObject(json,
                new TypeReference<CommonResponse<PurchaseOrderModel>>() {
                });
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        // The path is read at request time, so setHttpListener must run before the first purchase.
        return new DynamicUrlBuilder(PayHttpHelper.getPurchaseVipPath(), parameter);
    }
}
