/*
 * Turns messages posted by AliPayHandler and AliPayTask into order state updates on the shared
 * PayController, on the looper thread the handler is bound to. Message 1 carries the raw SDK
 * result string, which is parsed and mapped by its status code; any other message code counts as a
 * failure. For example, a status of 6001 sets ORDER_STATE_PAY_CANCEL, and a -1 from notifyFailure
 * sets ORDER_STATE_PAY_FAILURE.
 */
package com.letv.mobile.pay.handler.alipay;

import android.os.Handler;
import android.os.Message;

import com.letv.mobile.pay.controller.OrderState;

/**
 * 
 * 支付宝回调handler
 * 
 */
final class AliPayMessageHandler extends Handler {
    /**
     * Back-reference used only to reach the owner's controller.
     */
    final AliPayHandler alipayHandler;

    AliPayMessageHandler(final AliPayHandler alipayHandler) {
        this.alipayHandler = alipayHandler;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // The cast relies on AliPayTask putting the String returned by PayTask.pay in obj.
                PayResult payResult = new PayResult((String) msg.obj);
                // Comparing with the literal on the left means a null status falls through every
                // check to ORDER_STATE_PAY_FAILURE instead of throwing.
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if ("9000".equals(resultStatus)) {
                    // 支付成功
                    alipayHandler.controller.updateOrderState(OrderState.ORDER_STATE_PAY_SUCCESS);

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000” 代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务器异步通知为准（小概率状态）
                    if ("8000".equals(resultStatus)) {
                        // 支付确认中

                        alipayHandler.controller.updateOrderState(OrderState.ORDER_STATE_PAY_PRE_CONFIRM);

                    } else {
                        // resultStatus = {6001}代表用户中途取消
                        if ("6001".equals(resultStatus)) {
                            // 支付取消
                            alipayHandler.controller.updateOrderState(OrderState.ORDER_STATE_PAY_CANCEL);
                        } else {
                            // 其他值就可以判断为支付失败
                            // 支付失败
                            alipayHandler.controller.updateOrderState(OrderState.ORDER_STATE_PAY_FAILURE);
                        }
                    }
                }
                break;
            default:
                // Covers the -1 posted by notifyFailure and by a failed jump in AliPayTask.
                alipayHandler.controller.updateOrderState(OrderState.ORDER_STATE_PAY_FAILURE);
                break;
        }
    }

}
