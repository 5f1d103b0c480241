/*
 * Lists the states of an order. AliPayMessageHandler sets the four payment outcome states from
 * Alipay result codes.
 */
package com.letv.mobile.pay.controller;

/**
 * 
 * 订单状态值<br>
 * 
 */
public enum OrderState {

    ORDER_STATE_NOT_INIT,
    /** 订单已经生成 */
    ORDER_STATE_PRE_ORDER,

    /** 渠道已经生成 */
    ORDER_STATE_PRE_PAY,

    /** 支付成功 */
    ORDER_STATE_PAY_SUCCESS,

    /** 支付确认中 */
    ORDER_STATE_PAY_PRE_CONFIRM,

    /** 订单取消 */
    ORDER_STATE_PAY_CANCEL,

    /** 支付失败 */
    ORDER_STATE_PAY_FAILURE,
}
