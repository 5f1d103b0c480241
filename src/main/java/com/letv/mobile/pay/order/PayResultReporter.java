/*
 * Shared outlet for payment results: reportOrderState forwards WeChat answers to PayController,
 * which then calls sendPayResult for final success or failure.
 */
package com.letv.mobile.pay.order;

import android.content.Intent;

import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.pay.controller.OrderState;
import com.letv.mobile.pay.controller.PayController;
import com.letv.mobile.pay.handler.PayHandler;
import com.letv.mobile.pay.handler.weixin.WeixinHandler;
import com.letv.mobile.pay.model.Order;

/**
 * 支付结果的出口：微信的结果交给PayController，最终结果以"com.letv.mobile.pay"广播发给应用。
 */
public final class PayResultReporter {

    private static PayResultReporter instance;

    public static synchronized PayResultReporter getInstance() {
        if (instance == null) {
            instance = new PayResultReporter();
        }
        return instance;
    }

    /** 微信的回答（WXPayEntryActivity）：只用于正在支付中的微信订单 */
    public void reportOrderState(final OrderState state) {
        final PayController controller = PayController.getInstance();
        // Forwards only while the controller waits in PRE_PAY and its channel's handler is the
        // WeChat singleton. Once updateOrderState stores another state, later or repeated answers
        // are dropped.
        if (controller.getOrderState() == OrderState.ORDER_STATE_PRE_PAY
                && PayHandler.createHandler(controller.getChannel()) == WeixinHandler.getInstance()) {
            controller.updateOrderState(state);
        }
    }

    /** pay_result：1成功，2失败 */
    public void sendPayResult(final Order order, final int payResult) {
        // pay_result is always set; purchase_type and product_id are added only when there is an
        // order.
        final Intent intent = new Intent("com.letv.mobile.pay");
        intent.putExtra("pay_result", payResult);
        if (order != null) {
            intent.putExtra("purchase_type", order.getPurchaseType());
            intent.putExtra("product_id", order.getProductid());
        }
        AppContext.getContext().sendBroadcast(intent);
    }
}
