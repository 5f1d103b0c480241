/*
 * Base type for pay channel handlers. createHandler maps a PayChannel to that channel's singleton
 * handler, and payment is then started with pay2. isAsync reports whether the outcome is delivered
 * after pay2 returns; AliPayHandler reports true.
 */
package com.letv.mobile.pay.handler;

import android.app.Activity;

import com.letv.mobile.pay.handler.alipay.AliPayHandler;
import com.letv.mobile.pay.handler.weixin.WeixinHandler;
import com.letv.mobile.pay.http.model.PurchaseOrderModel;
import com.letv.mobile.pay.model.PayChannel;

/**
 * 
 * 支付渠道的处理接口
 * 
 */
public abstract class PayHandler {

    /**
     * 
     * 根据不同的渠道，生成不同的处理者。
     * 
     * @param chanel
     *            支付渠道
     * @return 处理句柄
     */
    public static PayHandler createHandler(final PayChannel chanel) {
        PayHandler handler = null;
        // A null channel has no handler.
        if (chanel == null) {
            return null;
        }
        // Channels without a case fall to default and yield null, so callers must check the result
        // as well as guard against a null channel.
        switch (chanel) {

            case ALI_PAY:
                // getInstance returns the same object on every call, so all Alipay payments share
                // one handler and its message handler.
                handler = AliPayHandler.getInstance();
                break;
            case WEIXIN_PAY:
            // Both Weixin variants share the same handler instance.
            case WEIXIN_PAY_FOR_LIVE:
                handler = WeixinHandler.getInstance();
                break;
            default:
                break;
        }
        return handler;
    }
    
    /**
     * 
     * 发起新的订单请求
     * 
     * @param purchaseOrderModel
     *            订单model
     * @param activity
     *            渠道句柄
     */
    public abstract void pay2(PurchaseOrderModel purchaseOrderModel,
            Activity activity);

    public abstract boolean isAsync();
}
