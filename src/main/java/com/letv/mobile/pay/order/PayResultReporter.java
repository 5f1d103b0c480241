package com.letv.mobile.pay.order;

import android.content.Intent;

import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.pay.controller.OrderState;
import com.letv.mobile.pay.controller.PayController;
import com.letv.mobile.pay.model.Order;

/**
 * 支付结果的出口：渠道的结果交给PayController，最终结果以"com.letv.mobile.pay"广播发给应用。
 */
public final class PayResultReporter {

    private static PayResultReporter instance;

    public static synchronized PayResultReporter getInstance() {
        if (instance == null) {
            instance = new PayResultReporter();
        }
        return instance;
    }

    public void reportOrderState(final OrderState state) {
        PayController.getInstance().updateOrderState(state);
    }

    /** pay_result：1成功，2失败 */
    public void sendPayResult(final Order order, final int payResult) {
        final Intent intent = new Intent("com.letv.mobile.pay");
        intent.putExtra("pay_result", payResult);
        if (order != null) {
            intent.putExtra("purchase_type", order.getPurchaseType());
            intent.putExtra("product_id", order.getProductid());
        }
        AppContext.getContext().sendBroadcast(intent);
    }
}
