/*
 * Runs one payment at a time through a shared singleton. pay stores the order, channel, activity
 * and callback, then asks the server to create an order. onPurchaseOrder hands the returned order
 * info to the channel's handler. Channel answers come back through updateOrderState, which stores
 * the state, broadcasts final success or failure through PayResultReporter and gives a result code
 * to the callback. PayResultReporter also reads orderState and forwards WeChat answers only while
 * it is ORDER_STATE_PRE_PAY.
 */
package com.letv.mobile.pay.controller;

import android.app.Activity;

import com.letv.mobile.async.TaskCallBack;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.pay.callback.PayCallback;
import com.letv.mobile.pay.handler.PayHandler;
import com.letv.mobile.pay.handler.weixin.WeixinHandler;
import com.letv.mobile.pay.http.PayHttpHelper;
import com.letv.mobile.pay.http.model.PurchaseOrderModel;
import com.letv.mobile.pay.model.Order;
import com.letv.mobile.pay.model.PayChannel;
import com.letv.mobile.pay.order.PayResultReporter;

/**
 * 支付流程：下单、交给渠道支付、把订单状态转成PayCallback的结果码
 * （1成功，2失败，3取消或确认中，0下单失败）。单例。
 */
public final class PayController {

    private static PayController instance;
    /**
     * Fields of the latest pay call. A new call replaces them, so an earlier callback no longer
     * hears any result.
     */
    private Order order;
    private PayChannel channel;
    private Activity activity;
    private PayCallback callback;
    /**
     * Reset by each pay call. It moves from NOT_INIT to PRE_ORDER to PRE_PAY before the handler
     * runs, then takes whatever updateOrderState receives.
     */
    private OrderState orderState = OrderState.ORDER_STATE_NOT_INIT;

    public static synchronized PayController getInstance() {
        if (instance == null) {
            instance = new PayController();
        }
        return instance;
    }

    public PayChannel[] getChannels() {
        // A new array on each call; WEIXIN_PAY is not offered here.
        return new PayChannel[] {PayChannel.ALI_PAY, PayChannel.WEIXIN_PAY_FOR_LIVE};
    }

    /** 支付宝总可用；微信要求装有微信 */
    public boolean isSupported(final PayChannel channel) {
        // ALI_PAY is always supported. Any other non-null channel is supported only when WeChat is
        // installed, and null never is.
        return channel == PayChannel.ALI_PAY
                || (channel != null && WeixinHandler.getInstance().isWXAppInstalled());
    }

    public Order getOrder() {
        return order;
    }

    public PayChannel getChannel() {
        return channel;
    }

    public OrderState getOrderState() {
        return orderState;
    }

    public void pay(final Order order, final PayChannel channel, final Activity activity,
            final PayCallback callback) {
        this.order = order;
        this.channel = channel;
        this.activity = activity;
        this.callback = callback;
        this.orderState = OrderState.ORDER_STATE_NOT_INIT;
        // The server's answer arrives in this callback. Only a CODE_OK result carrying a
        // CommonResponse passes its data on; anything else passes null and ends as code 0.
        PayHttpHelper.purchaseVip(activity, order, channel, new TaskCallBack() {
            @Override
            public void callback(final int code, final String msg, final String errorCode,
                    final Object obj) {
                onPurchaseOrder(code == CODE_OK && obj instanceof CommonResponse
                        ? ((CommonResponse) obj).getData() : null);
            }
        });
    }

    /**
     * Anything but a PurchaseOrderModel fails with code 0. In that case orderState stays NOT_INIT
     * and nothing is broadcast.
     */
    final void onPurchaseOrder(final Object data) {
        if (!(data instanceof PurchaseOrderModel)) {
            Logger.error("PayController", "purchase order failed");
            if (callback != null) {
                callback.onPayResult(0);
            }
            return;
        }
        orderState = OrderState.ORDER_STATE_PRE_ORDER;
        // With no handler for the channel, the payment ends as failure: code 2, also broadcast.
        final PayHandler handler = PayHandler.createHandler(channel);
        if (handler == null) {
            updateOrderState(OrderState.ORDER_STATE_PAY_FAILURE);
            return;
        }
        // Set before pay2 because an answer reported during pay2, such as WeixinHandler's failure
        // report, is dropped by PayResultReporter unless the state is already PRE_PAY.
        orderState = OrderState.ORDER_STATE_PRE_PAY;
        handler.pay2((PurchaseOrderModel) data, activity);
    }

    /** 渠道返回的订单状态：最终结果以广播发出，并回调结果码 */
    public void updateOrderState(final OrderState state) {
        Logger.debug("PayController", "updateOrderState " + state);
        // Stored even for states that map to no code; those states return before any callback.
        orderState = state;
        final int code;
        switch (state) {
            case ORDER_STATE_PAY_SUCCESS:
                code = 1;
                break;
            case ORDER_STATE_PAY_FAILURE:
                code = 2;
                break;
            case ORDER_STATE_PAY_CANCEL:
            case ORDER_STATE_PAY_PRE_CONFIRM:
                code = 3;
                break;
            default:
                return;
        }
        // Cancel and pre-confirm (code 3) go only to the callback. Codes 1 and 2 are also
        // broadcast with the current order.
        if (code != 3) {
            PayResultReporter.getInstance().sendPayResult(order, code);
        }
        if (callback != null) {
            callback.onPayResult(code);
        }
    }
}
