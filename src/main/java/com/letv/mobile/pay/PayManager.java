/*
 * Exposes the pay module to the app as static methods. Each method forwards to the one
 * PayController singleton, except setListener, which hands an HTTP path listener to PayHttpHelper.
 * Callers list channels, check support and read the order here, then start payment with pay.
 */
package com.letv.mobile.pay;

import android.app.Activity;

import com.letv.mobile.pay.callback.PayCallback;
import com.letv.mobile.pay.controller.PayController;
import com.letv.mobile.pay.http.PayHttpHelper;
import com.letv.mobile.pay.http.path.PayModelHttpPath;
import com.letv.mobile.pay.model.Order;
import com.letv.mobile.pay.model.PayChannel;

/**
 * 
 * 支付管理器，主要为应用提供入口方法<br>
 * 
 * 1. 提供获取订单信息<br>
 * 2. 提供订单支付功能
 * 
 */
public final class PayManager {

    /**
     * Fetched once when the class loads, so every static method here works on the same controller
     * instance.
     */
    private static PayController controller = PayController.getInstance();

    public static void setListener(
            final PayModelHttpPath listener) {
        // Stored through PayHttpHelper's static setter rather than on the controller.
        PayHttpHelper.setHttpListener(listener);
    }

    /**
     * 
     * 用于订单支付流程。
     * 
     * @param order
     *            订单信息
     * @param channel
     *            支付渠道
     * @param activity
     *            支付渠道支付时需要Activity
     * @param payStateListener
     *            支付状态回调
     */
    public static void pay(final Order order, final PayChannel channel,
            final Activity activity, final PayCallback payStateListener) {
        // Pure delegation; channel selection and order state are kept inside the controller.
        controller.pay(order, channel, activity, payStateListener);
    }

    public static boolean isSupported(final PayChannel channel) {
        return controller.isSupported(channel);
    }

    public static PayChannel[] getChannels() {
        return controller.getChannels();
    }
    /**
     * 获取订单信息
     * 
     * @return 订单model
     */
    public static Order getOrder() {
        return controller.getOrder();
    }
}
