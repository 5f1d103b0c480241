/*
 * Alipay channel handler, kept as one lazily created instance. pay2 posts a failure message when
 * the model or activity is null or the pay info is empty; otherwise it starts AliPayTask on a new
 * thread. Failures and results both travel through the AliPayMessageHandler built in the
 * constructor, which updates the shared PayController. Because of that, pay2 returns before any
 * outcome.
 */
package com.letv.mobile.pay.handler.alipay;

import android.app.Activity;
import android.os.Handler;

import com.letv.mobile.core.log.Logger;
import com.letv.mobile.pay.controller.PayController;
import com.letv.mobile.pay.handler.PayHandler;
import com.letv.mobile.pay.http.model.PurchaseOrderModel;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * 
 * 支付宝处理者，单例
 * 
 */
public class AliPayHandler extends PayHandler {

    final PayController controller = PayController.getInstance();

    private static AliPayHandler instance;
    private static String alipaySchemeUrl = "alipays://platformapi/startapp?"
            + "appId=20000067&url=";

    private final String alipayPackage = "com.eg.android.AlipayGphone";

    // 支付宝返回链接参数
    String returnUrlParam = "return_url=" + "letvclient://pay.desk";

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * first calls getInstance; that thread needs a looper or construction throws.
     */
    final Handler handler;

    private AliPayHandler() {
        handler = new AliPayMessageHandler(this);
    }

    /**
     * 
     * 支付宝处理者
     * 
     * @return
     */
    public static AliPayHandler getInstance() {
        if (instance == null) {
            synchronized (AliPayHandler.class) {
                if (instance == null) {
                    instance = new AliPayHandler();
                }
            }
        }
        return instance;
    }

    private void notifyFailure() {
        // The what code -1 falls into the message handler's default branch and marks the order
        // failed.
        handler.sendEmptyMessage(-1);
    }

    @Override
    public final void pay2(final PurchaseOrderModel purchaseOrderModel,
            final Activity activity) {

        // 参数校验
        if (purchaseOrderModel == null || activity == null) {
            notifyFailure();
            return;
        }
        String payInfo = purchaseOrderModel.getInfo();
        if (StringUtils.isEmpty(payInfo)) {
            notifyFailure();
            return;
        }
        Logger.log("AliPayHelper", "alipay executepay payInfo=" + payInfo);
        // A new thread is used because AliPayTask may call the blocking PayTask.pay.
        new Thread(new AliPayTask(this, purchaseOrderModel, activity)).start();

    }

    @Override
    public final boolean isAsync() {
        return true;
    }
}
