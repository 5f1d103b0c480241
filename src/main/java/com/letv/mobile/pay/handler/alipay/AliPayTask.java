/*
 * Runs one Alipay payment on the worker thread started by AliPayHandler.pay2. For auto-pay orders
 * it builds an alipays scheme URL and launches it as an intent. Otherwise it calls the SDK's
 * blocking PayTask.pay and posts the raw result as message 1 to the owner's handler, which maps it
 * to an order state. A failed launch is posted as -1.
 */
package com.letv.mobile.pay.handler.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.pay.http.model.PurchaseOrderModel;

import java.net.URLEncoder;

/**
 * 
 * 支付宝任务
 * 
 */
final class AliPayTask implements Runnable {
    final AliPayHandler owner;
    final PurchaseOrderModel model;
    final Activity activity;

    AliPayTask(final AliPayHandler owner,
            final PurchaseOrderModel purchaseOrderModel, final Activity activity) {
        this.owner = owner;
        this.model = purchaseOrderModel;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Returns without posting any message, so the order state is left as it was.
        if (model == null) {
            return;
        }
        // 是否为直连模式,如果是需要跳转到支付宝，不是则直接支付
        String thirdPayCodeString = model.isAutoPayOrder() + "";
        // Concatenation turns the flag into text; only a value that prints as true takes the jump
        // branch, and anything else goes to the SDK branch.
        if (thirdPayCodeString.equals("true")) {
            try {
                // The order info is URL-encoded so its own & and = characters stay inside the url
                // parameter instead of splitting the outer query.
                String alipayUrl = "alipays://platformapi/startapp?appId=20000067&"
                        + owner.returnUrlParam
                        + "&url="
                        + URLEncoder.encode(model.getInfo());
                Logger.log("AliPayHelper", "alipayHelper alipaySign....."
                        + alipayUrl);
                // URI_INTENT_SCHEME parses the string as an intent URI; a malformed string throws
                // here and is caught below.
                Intent intent = Intent.parseUri(alipayUrl,
                        Intent.URI_INTENT_SCHEME);
                // Alipay answers through the return url; a jump that fails is reported as a failure.
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // This lands in the default branch of AliPayMessageHandler, which sets
                // ORDER_STATE_PAY_FAILURE.
                owner.handler.sendEmptyMessage(-1);
            }

        } else {
            Logger.log("AliPayHelper", "alipayHelper aliPayCommone.....");

            String payInfo = model.getInfo();
            PayTask aliPay = new PayTask(activity);
            // PayTask.pay blocks until the payment UI finishes, which is why this runs off the
            // main thread; its string is passed on unparsed.
            String result = aliPay.pay(payInfo);

            Logger.log("AliPayHelper", result);

            Message msg = new Message();
            // The what code 1 selects the parsing branch; sending through the handler moves the
            // result onto its looper thread.
            msg.what = 1;
            msg.obj = result;
            owner.handler.sendMessage(msg);
        }
    }
}
