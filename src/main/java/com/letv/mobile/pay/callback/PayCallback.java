package com.letv.mobile.pay.callback;

/**
 * 
 * 支付状态回调接口
 * 
 */
public interface PayCallback {
    /**
     * 支付结果接口。
     * 
     * @param result
     *            支付结果
     */
    void onPayResult(int result);
}
