/*
 * Sends a WeChat pay request built from the server's order info. If the request cannot be sent, it
 * reports failure through PayResultReporter, which passes the failure to PayController while that
 * controller waits in PRE_PAY. A request that is sent gets no answer here.
 */
package com.letv.mobile.pay.handler.weixin;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.pay.controller.OrderState;
import com.letv.mobile.pay.handler.PayHandler;
import com.letv.mobile.pay.http.model.PurchaseOrderModel;
import com.letv.mobile.pay.order.PayResultReporter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付处理者，单例；结果由WXPayEntryActivity经PayResultReporter返回。
 */
public final class WeixinHandler extends PayHandler {

    static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WeixinHandler instance;

    public static synchronized WeixinHandler getInstance() {
        if (instance == null) {
            instance = new WeixinHandler();
        }
        return instance;
    }

    public boolean isWXAppInstalled() {
        // Uses the application context, so no activity is needed for the check.
        return WXAPIFactory.createWXAPI(AppContext.getContext(), APP_ID, true).isWXAppInstalled();
    }

    @Override
    public void pay2(final PurchaseOrderModel purchaseOrderModel, final Activity activity) {
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        // 订单信息是微信支付请求的JSON
        final PayReq req = purchaseOrderModel == null ? null
                : JSON.parseObject(purchaseOrderModel.getInfo(), PayReq.class);
        // A null model, order info that parses to null, or a request the API refuses all end as
        // payment failure.
        if (req == null || !api.sendReq(req)) {
            PayResultReporter.getInstance().reportOrderState(OrderState.ORDER_STATE_PAY_FAILURE);
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
